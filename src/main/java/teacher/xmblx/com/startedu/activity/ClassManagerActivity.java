/*
 * Shows the signed-in teacher's groups on a class-management screen. onCreate sets the layout,
 * title and back icon, then wires the list in setupView and loads once. loadGroups requests the
 * group list for the user id with the fixed argument "0", and hands the result to refreshAdapter
 * with ClassManagerAdapter as the adapter class. Swipe refresh repeats that request, and load-more
 * is left empty because no page is sent.
 */
package teacher.xmblx.com.startedu.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.adapter.ClassManagerAdapter;
import teacher.xmblx.com.startedu.api.BaseObserver;
import teacher.xmblx.com.startedu.api.HttpMethods;
import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.base.BaseActivity;
import teacher.xmblx.com.startedu.mode.GroupMode;
import teacher.xmblx.com.startedu.view.IBaseRecycleView;
import teacher.xmblx.com.startedu.view.RecycleViewTopDivider;

public class ClassManagerActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    IBaseRecycleView recycleView;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private void loadGroups() {
        // The whole list comes back in one call; the user id must be available from AppContext.
        subscribe(HttpMethods.getApi().getGroupList(AppContext.getInstance().getUser().getUser_id(), "0"),
                new BaseObserver(ClassManagerActivity.this, false) {
            @Override
            public void onNext(Object t) {
                showGroups((List<GroupMode>) t);
            }

            public void showGroups(List<GroupMode> t) {
                recycleView.refreshAdapter(ClassManagerAdapter.class, t);

            }
        });
    }

    public void setupView() {
        recycleView.setEmptyView(emptyView);
        recycleView.addItemDecoration(new RecycleViewTopDivider(this, 48));
        recycleView.setRefreshListener(swipe, new IBaseRecycleView.OnListener() {
            @Override
            public void onLoadMore(int curpage) {

            }

            @Override
            public void onRefresh(int curpage) {
                loadGroups();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain recycler_view, empty_view and swipe, or the view binding throws.
        setContentView(R.layout.fragment_address);
        setTitleText("班级管理");
        setLeftIcon(R.mipmap.back);
        setupView();
        loadGroups();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
