/*
 * Shows the user's notifications in a paged list with pull-to-refresh. onCreate wires refresh and
 * load-more to loadMessages and then requests page 1. Both callbacks pass along the page number
 * that IBaseRecycleView supplies, and every response is handed to refreshAdapter with
 * MessageListAdapter.
 */
package teacher.xmblx.com.startedu.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.adapter.MessageListAdapter;
import teacher.xmblx.com.startedu.api.BaseObserver;
import teacher.xmblx.com.startedu.api.HttpMethods;
import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.base.BaseActivity;
import teacher.xmblx.com.startedu.mode.MessageMode;
import teacher.xmblx.com.startedu.view.IBaseRecycleView;

public class MessageListActivity extends BaseActivity {
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.recycler_view)
    IBaseRecycleView mRecycleView;
    @BindView(R.id.emptyview)
    View emptyview;

    /**
     * Used both as the request's page size and as the list's load-more size, so the view and the
     * server agree on what a full page is (100 items).
     */
    private final int pageSize = 100;

    private void loadMessages(int p) {
        String userId = AppContext.getInstance().getUser().getUser_id();
        // The page and size are sent as strings, for example "1" and "100" for the first load.
        toSubscribe(HttpMethods.getApi().messageList(userId, p + "", pageSize + ""),
                new BaseObserver(this, false) {
                    @Override
                    public void onNext(final Object o) {
                        List<MessageMode> list = (List<MessageMode>) o;
                        // How a page is merged into or replaces the list is left to
                        // refreshAdapter; this only supplies the adapter class and the data.
                        mRecycleView.refreshAdapter(MessageListAdapter.class, list);
                    }
                });
    }

    public void initRecyclerView() {
        // The empty view is attached before any data loads, so an empty first response can show
        // it.
        mRecycleView.setEmptyView(emptyview);
        mRecycleView.setLoadMoreSize(pageSize);
        mRecycleView.setRefreshListener(mSwipe, new IBaseRecycleView.OnListener() {
            @Override
            public void onLoadMore(int page) {
                loadMessages(page);
            }

            @Override
            public void onRefresh(int page) {
                loadMessages(page);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        setTitleText("通知");
        setLeftImage(R.mipmap.back);
        initRecyclerView();
        loadMessages(1);
    }
}
