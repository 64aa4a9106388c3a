/*
 * A vertical RecyclerView that works with an IBaseRecyclerAdapter and a SwipeRefreshLayout to give
 * pull-to-refresh, page-by-page loading and an optional empty view. The caller registers an
 * OnListener and a page size. Pulling asks the listener for page 1, and scrolling to the last item
 * asks for the next page. The caller then hands the results back through update or refreshAdapter,
 * or calls onError. A page counter shared by all these paths goes up on load-more and back down on
 * error, and a page shorter than the page size marks the last page. Loading more is on only when
 * both the swipe layout and a page size have been set.
 */
package teacher.xmblx.com.startedu.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import teacher.xmblx.com.startedu.adapter.IBaseRecyclerAdapter;

public class IBaseRecycleView<T extends IBaseRecyclerAdapter> extends RecyclerView {

    public IBaseRecycleView(Context context) {
        super(context);
        initData();
    }

    public IBaseRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public IBaseRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData();
    }

    private void addBaseScrollListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loading more starts only when the list is taller than the space below it on
                // screen, scrolling has stopped and the last visible position is the adapter's
                // last one. For example, with 20 items and lastVisibleItem 19, 19 + 1 == 20 fires.
                if (canLoadMore && !checkIsLessItem() && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == baseAdapter.getItemCount()) {
                    if (isLastPage) {
                        // On the last page only the footer switches to state 2, and no request is
                        // made.
                        baseAdapter.changeLoadState(2, true);
                    } else if (!baseAdapter.isRefreshing()) {
                        baseAdapter.changeLoadState(1, true);
                        // The page goes up before the callback, so the listener receives the new
                        // page number. The swipe layout stays disabled until update or onError
                        // turns it back on, so a pull cannot overlap a load.
                        page += 1;
                        swipeLayout.setEnabled(false);
                        refreshListener.onLoadMore(page);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This position is cached on every scroll step and read when the scroll state
                // becomes idle.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * This acts only while the page is 1, so loading later pages never changes the footer
     * visibility or the empty view. It stops the spinner, shows the footer only when the content
     * overflows the screen, and swaps in the empty view when the adapter reports no items.
     */
    private void changeEmptyView() {
        if (page == 1) {
            if (swipeLayout != null)
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
            if (canLoadMore) {
                baseAdapter.setShowFoot(!checkIsLessItem());
                baseAdapter.changeLoadState(0, false);
            }
            if (emptyView != null) {
                if (baseAdapter.getItemCount() <= 0) {
                    setVisibility(View.INVISIBLE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 检查最后一个item是否在屏幕中间。
     *
     * @return true表示应该隐藏Footer，false表示应该显示Footer
     */
    private boolean checkIsLessItem() {
        if (canLoadMore) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            // This is the screen space below the view's top. For example, a 1920 px screen with
            // the view at y = 200 gives 1720. A scroll range of 1500 with item 0 first visible
            // then returns true, and the footer is hidden.
            int height = getResources().getDisplayMetrics().heightPixels - location[1];
            int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int range = computeVerticalScrollRange();
            // The first visible position must be 0, so a list that has been scrolled never counts
            // as short.
            if (firstItemPosition == 0 && range < height) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Each constructor runs this. The vertical LinearLayoutManager it installs is the one the
     * scroll listener and checkIsLessItem query.
     */
    private void initData() {
        setLinearLayoutManager(LinearLayoutManager.VERTICAL);
        setItemAnimator(new DefaultItemAnimator());
        addBaseScrollListener();
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // The listener stays registered, but isCreated makes only the first layout that happens
        // with an adapter set run changeEmptyView, once sizes and screen positions are measured.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (baseAdapter != null && !isCreated) {
                    isCreated = true;
                    changeEmptyView();
                }
            }
        });
    }

    private void initSwipe() {
        if (swipeLayout != null) {
            swipeLayout.setColorSchemeResources(android.R.color.holo_red_light, android
                    .R.color.holo_green_light, android.R.color.holo_orange_light, android.R
                    .color.holo_blue_light);
            swipeLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(android
                    .R.color.white));
            // The scale flag is true, the spinner starts at 0 and ends 120 px from the top.
            swipeLayout.setProgressViewOffset(true, 0, 120);
            swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull made while the adapter is already refreshing is cancelled at once.
                    // Otherwise the page and the last-page flag are reset, the footer is hidden in
                    // state 1, and page 1 is requested.
                    if (baseAdapter.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    } else {
                        page = defaultPage;
                        isLastPage = false;
                        if (canLoadMore) {
                            baseAdapter.setShowFoot(false);
                            baseAdapter.changeLoadState(1,
                                    false);
                        }
                        refreshListener.onRefresh(defaultPage);
                    }
                }
            });
        }
    }

    private boolean isSlideToBottom() {
        if (computeVerticalScrollExtent() + computeVerticalScrollOffset() >=
                computeVerticalScrollRange()) {
            return true;
        } else {
            return false;
        }
    }

    private void setLinearLayoutManager(int orientation) {
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(orientation);
        setLayoutManager(linearLayoutManager);
    }

    public void onError() {
        // On a first-page error only the spinner stops. On a later page the footer switches to
        // state 3, refresh is enabled again and the page steps back, so the next load-more asks
        // for the failed page again.
        if (page == defaultPage) {
            if (swipeLayout != null)
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
        } else {
            swipeLayout.setEnabled(true);
            baseAdapter.changeLoadState(3, true);
            page -= 1;
        }
    }

    /**
     * On the first call the adapter is built by reflection with the first public constructor of
     * clz, which must accept (Context, List). Later calls only forward the list to update.
     * Reflection failures are only printed.
     */
    public void refreshAdapter(Class<T> clz, List list) {
        if (baseAdapter == null) {
            Constructor[] cons = clz.getConstructors();
            try {
                baseAdapter = (T) cons[0].newInstance(getContext(), list);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            setAdapter(baseAdapter);
        } else {
            update(list);
        }
    }

    public void setAdapter(T adapter) {
        this.baseAdapter = adapter;
        super.setAdapter(this.baseAdapter);
        // The empty-view check runs at once, not only on the first layout.
        changeEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setLoadMoreSize(int defaultPageSize) {
        this.defaultPageSize = defaultPageSize;
        // canLoadMore needs both a page size other than -1 and a swipe layout. Both setters
        // recompute it, so they can be called in either order.
        canLoadMore = swipeLayout != null && this.defaultPageSize != -1 ? true : false;
    }

    public void setRefreshListener(SwipeRefreshLayout swipeLayout, OnListener refreshListener) {
        this.swipeLayout = swipeLayout;
        this.refreshListener = refreshListener;
        canLoadMore = defaultPageSize != -1 && this.swipeLayout != null ? true : false;
        initSwipe();
    }

    public void update(List list) {
        // A first-page result stops the spinner. A later page turns back on the swipe layout that
        // load-more disabled.
        if (page == defaultPage) {
            if (swipeLayout != null)
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
        } else {
            swipeLayout.setEnabled(true);
        }
        if (canLoadMore) {
            // A short page ends paging. With a page size of 10, a 7-item list sets isLastPage and
            // state 2. Exactly 10 items sets state 0, and the next load may then come back empty
            // and end paging.
            if (list.size() < defaultPageSize) {
                isLastPage = true;
                baseAdapter.changeLoadState(2, false);
            } else {
                baseAdapter.changeLoadState(0, false);
            }
        }
        baseAdapter.update(page, list);
        // This runs after the adapter update, so the item count it checks includes the new list.
        changeEmptyView();
    }

    /**
     * onRefresh always receives defaultPage (1), and onLoadMore receives the page number that was
     * just incremented.
     */
    public interface OnListener {
        void onRefresh(int defaultPage);

        void onLoadMore(int page);
    }

    /**
     * Set by the first qualifying global layout and never cleared.
     */
    private boolean isCreated;
    /**
     * Set when a page is shorter than defaultPageSize, and cleared by pull-to-refresh.
     */
    private boolean isLastPage;
    private boolean canLoadMore;

    private T baseAdapter;
    private View emptyView;
    private SwipeRefreshLayout swipeLayout;
    private LinearLayoutManager linearLayoutManager;
    private OnListener refreshListener;
    /**
     * -1 means no page size has been set, which keeps canLoadMore false.
     */
    private int defaultPageSize = -1;
    private final int defaultPage = 1;
    /**
     * The page counter is shared by refresh, load-more, update and onError.
     */
    private int page = defaultPage;
    private int lastVisibleItem;
}
