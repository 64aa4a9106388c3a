/*
 * Binds the three views AddressFragment uses. The constructor looks each one up by id in the
 * inflated layout and stores it in the fragment's field. unbind sets those fields back to null, so
 * the fragment holds no views once its view is gone.
 */
package teacher.xmblx.com.startedu.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.view.IBaseRecycleView;

public class AddressFragment_ViewBinding<T extends AddressFragment> implements Unbinder {

    protected T target;

    public AddressFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'",
                SwipeRefreshLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'recycleView'", IBaseRecycleView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared and throws, rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.swipe = null;
        target.recycleView = null;
        target.emptyView = null;

        this.target = null;
    }
}
