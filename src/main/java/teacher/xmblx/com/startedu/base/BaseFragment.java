/*
 * Base for the app's fragments: onCreateView inflates the subclass layout, binds its views with
 * ButterKnife, then calls the subclass hooks in a fixed order (initView, initData, loadData,
 * onPrepared) before returning the view. onDestroyView releases the binding. Subclasses supply the
 * layout id and the four hooks, and can start activities through openActivity.
 */
package teacher.xmblx.com.startedu.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载布局并绑定控件，依次调用 initView、initData、loadData、onPrepared。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Binding returned by ButterKnife.bind, held so that onDestroyView can unbind the views of the
     * destroyed view hierarchy.
     */
    private Unbinder unbinder;

    /**
     * 布局 id
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件（已绑定）
     */
    public abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 界面准备完成
     */
    public abstract void onPrepared();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before initView, so the hooks can already use the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        initData();
        loadData();
        onPrepared();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set to null after unbinding, so a repeated onDestroyView skips the unbind call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 打开界面
     */
    public void openActivity(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }
}
