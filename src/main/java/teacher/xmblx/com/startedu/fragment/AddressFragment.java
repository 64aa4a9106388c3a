package teacher.xmblx.com.startedu.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.adapter.AddressAdapter;
import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.base.BaseFragment;
import teacher.xmblx.com.startedu.event.AddressChangedEvent;
import teacher.xmblx.com.startedu.event.GroupListEvent;
import teacher.xmblx.com.startedu.view.IBaseRecycleView;
import teacher.xmblx.com.startedu.view.RecycleViewTopDivider;

/**
 * Shows the address list held by AppContext; it never loads data itself, it only asks for a reload
 * over EventBus and redraws when an AddressChangedEvent comes back.
 */
public class AddressFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    IBaseRecycleView recycleView;
    @BindView(R.id.empty_view)
    View emptyView;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_address;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so a rebuilt view registers again.
        EventBus.getDefault().register(this);
        recycleView.setEmptyView(emptyView);

        // The divider is given 48 as its size argument; change it together with the item layout
        // spacing.
        recycleView.addItemDecoration(new RecycleViewTopDivider(getContext(), 48));

        recycleView.setRefreshListener(swipe, new IBaseRecycleView.OnListener() {
            @Override
            public void onRefresh(int page) {
                // Ask for the list to be reloaded; the result arrives as an AddressChangedEvent
                emptyView.post(new Runnable() {
                    @Override
                    public void run() {
                        GroupListEvent event = new GroupListEvent();
                        // Key "1" selects which group list is reloaded; other values request a
                        // different list.
                        event.key = "1";
                        EventBus.getDefault().post(event);
                    }
                });

            }

            @Override
            public void onLoadMore(int page) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        // The first load may arrive before this tab registers for AddressChangedEvent: draw it now.
        recycleView.refreshAdapter(AddressAdapter.class, AppContext.getInstance().getAddressList());
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AddressChangedEvent event) {
        // Always redraws from AppContext's current list, whatever the event carries, so a stale or
        // empty list there shows the empty view.
        recycleView.refreshAdapter(AddressAdapter.class, AppContext.getInstance().getAddressList());
    }
}
