/*
 * Shows the students of one class for the signed-in teacher. onCreate reads the class id from the
 * launching intent. It then calls setupView, which wires the list, empty view, divider and swipe
 * listener, attaches an adapter over the shared modes list and issues the first request. Each load
 * asks the API for the teacher id and class id pair and passes the returned list to the recycler
 * view's update method. Refresh clears modes before reloading, and load-more repeats the same
 * request because no page number is sent.
 */
package teacher.xmblx.com.startedu.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.adapter.ClassDeleteDetailAdapter;
import teacher.xmblx.com.startedu.api.BaseObserver;
import teacher.xmblx.com.startedu.api.HttpMethods;
import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.base.BaseActivity;
import teacher.xmblx.com.startedu.mode.ClassDeleteDetailMode;
import teacher.xmblx.com.startedu.mode.CancelClassStudent;
import teacher.xmblx.com.startedu.view.IBaseRecycleView;
import teacher.xmblx.com.startedu.view.RecycleViewTopDivider;

public class ClassDeleteDetailActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    IBaseRecycleView mRecycleView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.empty_view)
    View mEmptyView;
    private final int pageSize = 10;
    /**
     * Starts empty and is replaced by the "class_id" intent extra in onCreate, so it is null if
     * the launching intent lacks that extra.
     */
    private String classId = "";
    ClassDeleteDetailAdapter adapter;
    List<ClassDeleteDetailMode> modes = new ArrayList<>();

    private void loadStudents() {
        // The user id is read on every load, so AppContext must hold a signed-in user whenever a
        // refresh or load-more fires.
        String teacher_id = AppContext.getInstance().getUser().getUser_id();
        subscribe(HttpMethods.getApi().classStudentByType(
                teacher_id, classId), new BaseObserver(this) {
            @Override
            public void onNext(Object t) {
                // The observer delivers an untyped result, so it is cast to the student list this
                // request is expected to return.
                showStudents((List<CancelClassStudent>) t);
            }

            public void showStudents(List<CancelClassStudent> t) {
                mRecycleView.update(t);
            }
        });
    }

    public void setupView() {
        mRecycleView.setEmptyView(mEmptyView);
        mRecycleView.addItemDecoration(new RecycleViewTopDivider(this, 48));
        mRecycleView.setRefreshListener(mSwipe, new IBaseRecycleView.OnListener() {
            @Override
            public void onLoadMore(int curpage) {
                loadStudents();
            }

            @Override
            public void onRefresh(int curpage) {
                modes.clear();
                loadStudents();
            }
        });
        // The guard keeps a single adapter bound to modes if setupView runs again.
        if (adapter == null) {
            adapter = new ClassDeleteDetailAdapter(ClassDeleteDetailActivity.this, modes);
            mRecycleView.setAdapter(adapter);
        }
        // classId must already be set here, which is why onCreate reads the extra before calling
        // setupView.
        loadStudents();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_delete_detail);
        setTitleText("消课详情");
        setLeftIcon(R.mipmap.back);
        classId = getIntent().getStringExtra("class_id");
        setupView();
    }
}
