/*
 * Pages through the signed-in teacher's class-cancellation records. setupView binds the empty
 * view, sets the load-more size, adds a divider and registers a listener whose refresh and
 * load-more both call loadHistory with the page number the recycler view supplies. It then fetches
 * page one. loadHistory sends the teacher id, page and page size as strings, and passes the result
 * with WorkFragmentAdapter as the adapter class to refreshAdapter.
 */
package teacher.xmblx.com.startedu.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.adapter.WorkFragmentAdapter;
import teacher.xmblx.com.startedu.api.BaseObserver;
import teacher.xmblx.com.startedu.api.HttpMethods;
import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.base.BaseActivity;
import teacher.xmblx.com.startedu.mode.WorkClassDeleteHistoryMode;
import teacher.xmblx.com.startedu.view.IBaseRecycleView;
import teacher.xmblx.com.startedu.view.RecycleViewTopDivider;

public class ClassDeleteHistoryActivity extends BaseActivity {
    /**
     * Used both as the request size and in setLoadMoreSize, so the list and the request agree that
     * a full page is 10 rows.
     */
    private final int pageSize = 10;
    /**
     * First page number, used only for the initial load.
     */
    private final int page = 1;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.recycler_view)
    IBaseRecycleView mRecycleView;
    @BindView(R.id.empty_view)
    View mEmptyView;

    private void loadHistory(int curpage) {
        String teacher_id = AppContext.getInstance().getUser().getUser_id();
        subscribe(HttpMethods.getApi().cancelClassList(
                teacher_id, "" + curpage, "" + pageSize), new BaseObserver(this, mSwipe) {
            @Override
            public void onNext(Object t) {
                showHistory((List<WorkClassDeleteHistoryMode>) t);

            }

            public void showHistory(List<WorkClassDeleteHistoryMode> t) {
                mRecycleView.refreshAdapter(WorkFragmentAdapter.class, t);
            }
        });
    }

    public void setupView() {
        mRecycleView.setEmptyView(mEmptyView);
        mRecycleView.setLoadMoreSize(pageSize);
        mRecycleView.addItemDecoration(new RecycleViewTopDivider(this, 48));
        mRecycleView.setRefreshListener(mSwipe, new IBaseRecycleView.OnListener() {
            @Override
            public void onLoadMore(int curpage) {
                loadHistory(curpage);
            }

            @Override
            public void onRefresh(int curpage) {
                loadHistory(curpage);
            }
        });
        loadHistory(page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_delete_history);
        setTitleText("消课记录");
        setLeftIcon(R.mipmap.back);
        setupView();
    }
}
