/*
 * Binds MessageListActivity's recycler view and swipe layout with a type check, and its empty view
 * as a plain View, failing when any id is absent. unbind nulls all three fields and then clears
 * target, so calling it twice throws IllegalStateException.
 */
package teacher.xmblx.com.startedu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.view.IBaseRecycleView;

public class MessageListActivity_ViewBinding<T extends MessageListActivity> implements Unbinder {
  protected T target;

  public MessageListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", IBaseRecycleView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.emptyview = Utils.findRequiredView(source, R.id.emptyview, "field 'emptyview'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRecycleView = null;
    target.mSwipe = null;
    target.emptyview = null;

    this.target = null;
  }
}
