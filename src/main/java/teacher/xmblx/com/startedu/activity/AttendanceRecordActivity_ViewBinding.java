/*
 * Fills AttendanceRecordActivity's three view fields from the source view by id, and unbind clears
 * them again. The required lookups fail with a message naming the field if a view is missing or
 * has the wrong type.
 */
package teacher.xmblx.com.startedu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.view.IBaseRecycleView;

public class AttendanceRecordActivity_ViewBinding<T extends AttendanceRecordActivity> implements Unbinder {
  protected T target;

  public AttendanceRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", IBaseRecycleView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipe = null;
    target.mRecycleView = null;
    target.mEmptyView = null;

    // Dropping the reference stops the binding from keeping the activity alive.
    this.target = null;
  }
}
