/*
 * Wires the five view fields of WorkFragmentAdapter's row holder to views in an inflated row, and
 * clears them again. The constructor resolves each id within source through
 * findRequiredViewAsType, which throws and names the quoted field when a view is absent or has
 * another type. unbind nulls those fields and then the stored target.
 */
package teacher.xmblx.com.startedu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;

public class WorkFragmentAdapter$WorkFragmentViewHolder_ViewBinding<T extends WorkFragmentAdapter.WorkFragmentViewHolder> implements Unbinder {
  protected T target;

  public WorkFragmentAdapter$WorkFragmentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.class_head_img, "field 'ivHead'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.class_head_title_tv, "field 'tvHeadTitle'", TextView.class);
    target.tvClassCount = Utils.findRequiredViewAsType(source, R.id.tvClassCountForWork, "field 'tvClassCount'", TextView.class);
    target.tvStudentCount = Utils.findRequiredViewAsType(source, R.id.tvStudentCountForWork, "field 'tvStudentCount'", TextView.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tvClassTimeForWork, "field 'tvClassTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second unbind reaches this line and throws
    // instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvHeadTitle = null;
    target.tvClassCount = null;
    target.tvStudentCount = null;
    target.tvClassTime = null;

    this.target = null;
  }
}
