/*
 * Binds the required ListView with id lvForMoreStudents to the activity's lv field when
 * constructed; the lookup throws if the view is missing or not a ListView. unbind clears that
 * field and the stored target, so a second unbind throws IllegalStateException.
 */
package teacher.xmblx.com.startedu.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;

public class MoreStudentsActivity_ViewBinding<T extends MoreStudentsActivity> implements Unbinder {
  protected T target;

  public MoreStudentsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lvForMoreStudents, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;

    this.target = null;
  }
}
