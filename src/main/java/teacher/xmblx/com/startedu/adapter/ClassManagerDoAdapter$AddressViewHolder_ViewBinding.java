/*
 * Binds the count, image and name views of one group row to an AddressViewHolder. The constructor
 * looks each view up by id in the row and stores it on the holder. unbind() nulls those fields and
 * drops the holder, so the holder keeps no views after unbinding.
 */
package teacher.xmblx.com.startedu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;

public class ClassManagerDoAdapter$AddressViewHolder_ViewBinding<T extends ClassManagerDoAdapter.AddressViewHolder> implements Unbinder {
  protected T target;

  public ClassManagerDoAdapter$AddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.count = Utils.findRequiredViewAsType(source, R.id.group_count, "field 'count'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.group_head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.count = null;
    target.head = null;
    target.name = null;

    this.target = null;
  }
}
