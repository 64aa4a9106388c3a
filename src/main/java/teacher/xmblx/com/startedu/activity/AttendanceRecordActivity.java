/*
 * Lists the logged-in teacher's attendance records, ten per page, in a pull-to-refresh list.
 * setupView connects the list's refresh and load-more callbacks to loadRecords and then loads page
 * 1. Each loadRecords call requests one page for the current user and hands the result, with
 * AttendanceRecordAdapter as the adapter class, to the list.
 */
package teacher.xmblx.com.startedu.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.adapter.AttendanceRecordAdapter;
import teacher.xmblx.com.startedu.api.BaseObserver;
import teacher.xmblx.com.startedu.api.HttpMethods;
import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.base.BaseActivity;
import teacher.xmblx.com.startedu.mode.AttendanceRecordItem;
import teacher.xmblx.com.startedu.view.IBaseRecycleView;

/**
 * 考勤记录：按日期分组的上课/旷课记录，每页10条
 */
public class AttendanceRecordActivity extends BaseActivity {
    private final int pageSize = 10;
    /**
     * Number of the first page, used only for the initial load; later page numbers come from the
     * list's callbacks.
     */
    private final int page = 1;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.recycler_view)
    IBaseRecycleView mRecycleView;
    @BindView(R.id.empty_view)
    View mEmptyView;

    /**
     * 不传班级id时查询全部班级
     */
    private String classId = "";

    /**
     * Needs a logged-in user: if AppContext holds no user, getUser_id is called on null and
     * throws. Page number and page size are sent as strings.
     */
    private void loadRecords(int curpage) {
        String userId = AppContext.getInstance().getUser().getUser_id();
        subscribe(HttpMethods.getApi().dealHourList(
                userId, classId, "" + curpage, "" + pageSize), new BaseObserver(this, mSwipe) {
            @Override
            public void onNext(Object t) {
                // Hands the page's rows to the list along with the adapter class that displays
                // them.
                mRecycleView.refreshAdapter(AttendanceRecordAdapter.class, (List<AttendanceRecordItem>) t);
            }
        });
    }

    public void setupView() {
        mRecycleView.setEmptyView(mEmptyView);
        // Kept equal to the size sent with each request, so the list and the server count the same
        // number of rows per page.
        mRecycleView.setLoadMoreSize(pageSize);
        // Pull-to-refresh and load-more both go through loadRecords with the page number the list
        // passes in.
        mRecycleView.setRefreshListener(mSwipe, new IBaseRecycleView.OnListener() {
            @Override
            public void onLoadMore(int curpage) {
                loadRecords(curpage);
            }

            @Override
            public void onRefresh(int curpage) {
                loadRecords(curpage);
            }
        });
        loadRecords(page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setupView: the base class binds the @BindView fields inside
        // setContentView, and setupView uses them.
        setContentView(R.layout.activity_attendance_record);
        setTitleText("考勤记录");
        setLeftIcon(R.mipmap.back);
        setupView();
    }
}
