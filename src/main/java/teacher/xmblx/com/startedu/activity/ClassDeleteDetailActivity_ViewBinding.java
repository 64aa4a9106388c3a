/*
 * Binds the three views used by ClassDeleteDetailActivity from an inflated layout and releases
 * them again. The constructor looks up each view by id in source, and the lookup fails if a view
 * is missing or has the wrong type. unbind nulls the fields and the stored target, so calling it a
 * second time throws.
 */
package teacher.xmblx.com.startedu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.view.IBaseRecycleView;

public class ClassDeleteDetailActivity_ViewBinding<T extends ClassDeleteDetailActivity> implements Unbinder {
  protected T target;

  public ClassDeleteDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the lookup fails.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", IBaseRecycleView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;
    target.mSwipe = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
