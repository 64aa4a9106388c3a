/*
 * Binds the recycler view, swipe layout and empty view of ClassStudentsActivity by id from source,
 * and fails if any of them is missing or mistyped. unbind clears the fields and the target, and a
 * second call throws.
 */
package teacher.xmblx.com.startedu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.view.IBaseRecycleView;

public class ClassStudentsActivity_ViewBinding<T extends ClassStudentsActivity> implements Unbinder {
  protected T target;

  public ClassStudentsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", IBaseRecycleView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // This looks up the id emptyview, so the layout must use that id rather than empty_view.
    target.emptyview = Utils.findRequiredView(source, R.id.emptyview, "field 'emptyview'");
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;
    target.swipe = null;
    target.emptyview = null;

    this.target = null;
  }
}
