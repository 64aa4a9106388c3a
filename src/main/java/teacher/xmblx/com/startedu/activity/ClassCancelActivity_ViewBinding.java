/*
 * Binds the seven view fields of ClassCancelActivity to views looked up by id in a root view,
 * checking each against its expected widget type, and nulls them all again on unbind. The
 * activity's listeners and submit logic read these fields, so binding must happen before
 * setupListeners runs. After unbind the target reference is cleared, and a second call throws.
 */
package teacher.xmblx.com.startedu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;

public class ClassCancelActivity_ViewBinding<T extends ClassCancelActivity> implements Unbinder {
  protected T target;

  public ClassCancelActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.linearChoiceClass = Utils.findRequiredViewAsType(source, R.id.linearChoiceClassForCancelClass, "field 'linearChoiceClass'", LinearLayout.class);
    target.linearChoiceStudent = Utils.findRequiredViewAsType(source, R.id.linearChoiceStudentForCancelClass, "field 'linearChoiceStudent'", LinearLayout.class);
    // The count row's id names the count, but it is bound to the field linearCancelClass, so the
    // id and the field name differ.
    target.linearCancelClass = Utils.findRequiredViewAsType(source, R.id.linearCancelCountForCancelClass, "field 'linearCancelClass'", LinearLayout.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvStudentCount = Utils.findRequiredViewAsType(source, R.id.tvStudentCount, "field 'tvStudentCount'", TextView.class);
    target.tvClassCount = Utils.findRequiredViewAsType(source, R.id.tvClassCount, "field 'tvClassCount'", TextView.class);
    target.bntCommit = Utils.findRequiredViewAsType(source, R.id.commit_btn_cancel, "field 'bntCommit'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearChoiceClass = null;
    target.linearChoiceStudent = null;
    target.linearCancelClass = null;
    target.tvClassName = null;
    target.tvStudentCount = null;
    target.tvClassCount = null;
    target.bntCommit = null;

    this.target = null;
  }
}
