/*
 * A RecyclerView bound to an ICRecyclerAdapter that reports pull-to-refresh and scroll-triggered
 * load-more to a RecyclerActionHandler. It shows an empty view, or else a blank footer, when the
 * adapter has no basic items. The footer methods pair each ICRecyclerAdapter footer state with
 * turning loading more on or off. A single LoadMoreListener decides when to call onLoadMore from
 * the scroll position and visibleThreshold.
 */
package teacher.xmblx.com.startedu.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.adapter.ICRecyclerAdapter;
import teacher.xmblx.com.startedu.util.DisplayUtil;

public class ICRecyclerView extends RecyclerView {

    private View emptyView;
    private LoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private RecyclerActionHandler actionHandler;

    private ICRecyclerAdapter yzRecyclerAdapter;
    /**
     * This is how many items from the end of the list loading more is triggered. The default is 1.
     */
    private int visibleThreshold = 1;

    public ICRecyclerView(Context context) {
        super(context);
        init();
    }

    public ICRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ICRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // One listener instance is kept so that setEnableLoadMore can remove the same object it
        // adds.
        loadMoreListener = new LoadMoreListener();
    }

    private void setSwipeRefreshLayoutColorScheme(SwipeRefreshLayout swipeLayout) {
        swipeLayout.setColorSchemeResources(R.color.google_color_blue, R.color
                .google_color_red, R.color.google_color_yellow, R.color.google_color_green);
        swipeLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(android
                .R.color.white));
        // The spinner's end offset is 40 dp converted to pixels.
        swipeLayout.setProgressViewOffset(true, 0, DisplayUtil.dip2px(getContext(), 40));
    }

    @Override
    public ICRecyclerAdapter getAdapter() {
        // This returns null until setAdapter is called, and the footer methods below depend on it.
        return yzRecyclerAdapter;
    }

    public int getVisibleThreshold() {
        return visibleThreshold;
    }

    /**
     * The hidden, blank and no-more-data footer states each turn loading more off. Only
     * showLoadMore turns it on.
     */
    public void hideLoadMore() {
        getAdapter().setFooterState(ICRecyclerAdapter.FooterState.FOOTER_STATE_HIDDEN);
        setEnableLoadMore(false);
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public void setActionHandler(RecyclerActionHandler handler) {
        actionHandler = handler;
    }

    public void setAdapter(final ICRecyclerAdapter adapter) {
        yzRecyclerAdapter = adapter;
        super.setAdapter(adapter);
        // Each call registers a new observer. It reacts only to full onChanged notifications and
        // counts basic items rather than getItemCount.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapter.getBasicItemCount() == 0) {
                    if (emptyView != null) {
                        emptyView.setVisibility(View.VISIBLE);
                        setVisibility(View.GONE);
                    } else {
                        // With no empty view, an empty list falls back to the blank footer, which
                        // also stops loading more.
                        showBlank();
                    }
                } else {
                    // A non-empty list with no empty view leaves the footer state unchanged.
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                        setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Turning it off only clears the flag, and the listener stays attached and checks it. Turning
     * it on removes the listener before adding it, so repeated calls do not stack copies.
     */
    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
        if (enableLoadMore) {
            removeOnScrollListener(loadMoreListener);
            addOnScrollListener(loadMoreListener);
        }
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int offectX, int offsetY) {
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    return;
                }
                int topOffect = recyclerView.getChildAt(0).getTop();
            }
        });

        // Pull-to-refresh only forwards to the handler, if one is set. This class does not stop
        // the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (actionHandler != null) {
                    actionHandler.onRefresh();
                }
            }
        });
    }

    public void setVisibleThreshold(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    public void showBlank() {
        getAdapter().setFooterState(ICRecyclerAdapter.FooterState.FOOTER_STATE_BLANK);
        setEnableLoadMore(false);
    }

    /**
     * This applies the same visibility rules as the adapter observer, on demand.
     */
    public void showEmptyView(boolean value) {
        if (value) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
                setVisibility(View.GONE);
            } else {
                showBlank();
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
            }
        }

    }

    public void showLoadMore() {
        getAdapter().setFooterState(ICRecyclerAdapter.FooterState.FOOTER_STATE_REFRESHING);
        setEnableLoadMore(true);
    }

    public void showNoMoreData() {
        getAdapter().setFooterState(ICRecyclerAdapter.FooterState.FOOTER_STATE_NO_MORE_DATA);
        setEnableLoadMore(false);
    }

    /**
     * A scroll listener that asks for more items near the end of the list and then waits until the
     * item count changes before it can ask again.
     */
    public class LoadMoreListener extends RecyclerView.OnScrollListener {

        int firstVisibleItem;
        int visibleItemCount;
        int totalItemCount;

        private int previousTotal = 0;
        private boolean loading = false;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            visibleItemCount = recyclerView.getChildCount();
            totalItemCount = getLayoutManager().getItemCount();
            // The cast requires the layout manager to be a LinearLayoutManager, and this class
            // does not set one itself.
            firstVisibleItem = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();

            if (loading) {
                // Any change in the count ends the wait, including a shrink.
                if (totalItemCount != previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }

            // A list that fits on one screen never triggers. For example, with 20 total, 8
            // visible, first visible 11 and threshold 1, 12 <= 12 fires.
            if (!loading && (totalItemCount > visibleItemCount) && (totalItemCount -
                    visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {

                if (enableLoadMore) {
                    if (actionHandler != null) {
                        previousTotal = totalItemCount;
                        actionHandler.onLoadMore();
                    }
                }

                // The wait is set even when loading more is off or there is no handler, so the
                // next trigger waits until the count changes.
                loading = true;
            }
        }
    }

    /**
     * The empty default bodies let a subclass override only the event it needs.
     */
    public static abstract class RecyclerActionHandler {
        public void onLoadMore() {
        }

        public void onRefresh() {
        }
    }

}
