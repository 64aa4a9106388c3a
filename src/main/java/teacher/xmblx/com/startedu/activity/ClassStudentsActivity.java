/*
 * Shows a paged student list for one class. onCreate reads "title" and "class_id" from the intent,
 * sets the title, wires the list in setupView and loads page 1. loadStudents sends the class id,
 * page and pageSize as strings, and shows the result through refreshAdapter with
 * ClassStudentAdapter as the adapter class. Refresh always restarts at page 1, while load-more
 * uses the page number that the recycler view passes in.
 */
package teacher.xmblx.com.startedu.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.adapter.ClassStudentAdapter;
import teacher.xmblx.com.startedu.api.BaseObserver;
import teacher.xmblx.com.startedu.api.HttpMethods;
import teacher.xmblx.com.startedu.base.BaseActivity;
import teacher.xmblx.com.startedu.mode.StudentItem;
import teacher.xmblx.com.startedu.view.IBaseRecycleView;

public class ClassStudentsActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    IBaseRecycleView mRecycleView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.emptyview)
    View emptyview;

    private final int page = 1;
    /**
     * Sent with each request and given to setLoadMoreSize, so a full page is 10 rows on both
     * sides.
     */
    private final int pageSize = 10;

    /**
     * Default text, replaced by the "title" intent extra before it is shown; that extra is null if
     * the intent lacks it.
     */
    private String title = "舞蹈科-民族舞一对多";
    private String classId = "";

    private void setupView() {
        mRecycleView.setEmptyView(emptyview);
        mRecycleView.setLoadMoreSize(pageSize);
        mRecycleView.setRefreshListener(swipe, new IBaseRecycleView.OnListener() {
            @Override
            public void onLoadMore(int curpage) {
                loadStudents(curpage);
            }

            @Override
            public void onRefresh(int curpage) {
                // Refresh ignores curpage and asks for the fixed first page.
                loadStudents(page);
            }
        });
    }

    private void loadStudents(int curpage) {
        subscribe(HttpMethods.getApi().classStudentList(
                classId, "" + curpage, "" + pageSize), new BaseObserver(this, false) {
            @Override
            public void onNext(Object t) {
                showStudents((List<StudentItem>) t);
            }

            public void showStudents(List<StudentItem> t) {
                mRecycleView.refreshAdapter(ClassStudentAdapter.class, t);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_students);
        title = getIntent().getStringExtra("title");
        classId = getIntent().getStringExtra("class_id");
        setTitleText(title);
        setLeftIcon(R.mipmap.back);
        setupView();
        loadStudents(page);
    }
}
