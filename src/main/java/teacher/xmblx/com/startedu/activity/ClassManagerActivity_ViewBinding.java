/*
 * Binds the swipe layout, recycler view and empty view of ClassManagerActivity by id from source,
 * and fails if any of them is missing or mistyped. unbind nulls those fields and the stored
 * target, and a repeated call throws.
 */
package teacher.xmblx.com.startedu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.view.IBaseRecycleView;

public class ClassManagerActivity_ViewBinding<T extends ClassManagerActivity> implements Unbinder {
  protected T target;

  public ClassManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycleView'", IBaseRecycleView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipe = null;
    target.recycleView = null;
    target.emptyView = null;

    this.target = null;
  }
}
