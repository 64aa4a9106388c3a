/*
 * Connects the fourteen view fields of a CancelClassInfoActivity to views found by id inside a
 * given root view, and later drops them again. Each lookup is required, so construction fails with
 * an exception when an id is missing from the root or the view has a different widget type. unbind
 * nulls the same fields and the stored target, so a second unbind throws.
 */
package teacher.xmblx.com.startedu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;

public class CancelClassInfoActivity_ViewBinding<T extends CancelClassInfoActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; a null value afterwards marks the bindings as
   * cleared.
   */
  protected T target;

  public CancelClassInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivClass = Utils.findRequiredViewAsType(source, R.id.ivClassForCancelClassInfo, "field 'ivClass'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassNameForCancelClassInfo, "field 'tvClassName'", TextView.class);
    target.tvClassCount = Utils.findRequiredViewAsType(source, R.id.tvClassCountForCancelClassInfo, "field 'tvClassCount'", TextView.class);
    target.tvCancelClassStudent = Utils.findRequiredViewAsType(source, R.id.tvCancelClassStudent, "field 'tvCancelClassStudent'", TextView.class);
    // The ids named lv... are bound as LinearLayout, not as list views, so the layout must give
    // them a LinearLayout type or the typed lookup fails.
    target.lvCancelClass = Utils.findRequiredViewAsType(source, R.id.lvCancelClass, "field 'lvCancelClass'", LinearLayout.class);
    // The Not, Leave and Stop groups each bind an outer LinearLayout, a TextView and an inner
    // LinearLayout; the cancel group above has no outer container bound.
    target.linearCancelClassNot = Utils.findRequiredViewAsType(source, R.id.linearCancelClassNot, "field 'linearCancelClassNot'", LinearLayout.class);
    target.tvCancelClassNot = Utils.findRequiredViewAsType(source, R.id.tvCancelClassNotStudent, "field 'tvCancelClassNot'", TextView.class);
    target.lvCancelClassNot = Utils.findRequiredViewAsType(source, R.id.lvCancelClassNot, "field 'lvCancelClassNot'", LinearLayout.class);
    target.linearLeave = Utils.findRequiredViewAsType(source, R.id.linearLeave, "field 'linearLeave'", LinearLayout.class);
    target.tvLeaveStudent = Utils.findRequiredViewAsType(source, R.id.tvLeaveStudent, "field 'tvLeaveStudent'", TextView.class);
    target.lvLeave = Utils.findRequiredViewAsType(source, R.id.lvLeave, "field 'lvLeave'", LinearLayout.class);
    target.linearStop = Utils.findRequiredViewAsType(source, R.id.linearStop, "field 'linearStop'", LinearLayout.class);
    target.tvStopStudent = Utils.findRequiredViewAsType(source, R.id.tvStopStudent, "field 'tvStopStudent'", TextView.class);
    target.lvStop = Utils.findRequiredViewAsType(source, R.id.lvStop, "field 'lvStop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that the null check and the clearing act on one reference.
    T target = this.target;
    // A second call to unbind lands here, because the end of the method nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to these views; code that reads the fields after unbind gets
    // null.
    target.ivClass = null;
    target.tvClassName = null;
    target.tvClassCount = null;
    target.tvCancelClassStudent = null;
    target.lvCancelClass = null;
    target.linearCancelClassNot = null;
    target.tvCancelClassNot = null;
    target.lvCancelClassNot = null;
    target.linearLeave = null;
    target.tvLeaveStudent = null;
    target.lvLeave = null;
    target.linearStop = null;
    target.tvStopStudent = null;
    target.lvStop = null;

    this.target = null;
  }
}
