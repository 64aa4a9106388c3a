/*
 * Lists the signed-in teacher's groups on a management screen. onCreate sets the layout and title
 * bar, runs setupView to attach the empty view, divider and swipe listener, and then calls
 * loadGroups once. Each load requests the group list with the user id and the fixed argument "0",
 * and shows the result through refreshAdapter with ClassManagerDoAdapter. Pull-to-refresh repeats
 * that same request.
 */
package teacher.xmblx.com.startedu.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.adapter.ClassManagerDoAdapter;
import teacher.xmblx.com.startedu.api.BaseObserver;
import teacher.xmblx.com.startedu.api.HttpMethods;
import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.base.BaseActivity;
import teacher.xmblx.com.startedu.mode.GroupMode;
import teacher.xmblx.com.startedu.view.IBaseRecycleView;
import teacher.xmblx.com.startedu.view.RecycleViewTopDivider;

public class ClassManageDoActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    IBaseRecycleView recycleView;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private void loadGroups() {
        // No page or size is sent, so each call replaces the list with one whole result.
        subscribe(HttpMethods.getApi().getGroupList(AppContext.getInstance().getUser().getUser_id(), "0"),
                new BaseObserver(ClassManageDoActivity.this, false) {
            @Override
            public void onNext(Object t) {
                showGroups((List<GroupMode>) t);
            }

            public void showGroups(List<GroupMode> t) {
                recycleView.refreshAdapter(ClassManagerDoAdapter.class, t);

            }
        });

    }

    public void setupView() {
        recycleView.setEmptyView(emptyView);
        recycleView.addItemDecoration(new RecycleViewTopDivider(this, 48));
        recycleView.setRefreshListener(swipe, new IBaseRecycleView.OnListener() {
            // Empty body: loadGroups takes no page argument, so a load-more event fetches nothing.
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
        setContentView(R.layout.activity_class_manage_do);
        setTitleText("管理操作");
        setLeftIcon(R.mipmap.back);
        // setupView runs before the first load so the empty view and listener are attached before
        // any result is shown.
        setupView();
        loadGroups();
    }

}
