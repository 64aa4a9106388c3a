/*
 * Binds the swipe layout, recycler view and empty view of ClassDeleteHistoryActivity from an
 * inflated layout by id. A missing view or a view of the wrong type makes the constructor fail.
 * unbind clears the fields and the target, and a second call throws.
 */
package teacher.xmblx.com.startedu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.view.IBaseRecycleView;

public class ClassDeleteHistoryActivity_ViewBinding<T extends ClassDeleteHistoryActivity> implements Unbinder {
  protected T target;

  public ClassDeleteHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", IBaseRecycleView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipe = null;
    target.mRecycleView = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
