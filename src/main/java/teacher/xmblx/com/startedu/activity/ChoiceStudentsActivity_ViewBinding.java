/*
 * Looks up the six views ChoiceStudentsActivity uses by id in a root view and assigns them to its
 * fields, checking each against the declared widget type, then clears them on unbind. Binding must
 * happen before the activity's setupListeners runs, since that method attaches listeners to these
 * fields. A second unbind throws because the stored target is already null.
 */
package teacher.xmblx.com.startedu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;

public class ChoiceStudentsActivity_ViewBinding<T extends ChoiceStudentsActivity> implements Unbinder {
  protected T target;

  public ChoiceStudentsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBackForChoiceStudents, "field 'ivBack'", ImageView.class);
    target.tvSetStudent = Utils.findRequiredViewAsType(source, R.id.tvSetStudentForChoiceStudents, "field 'tvSetStudent'", TextView.class);
    target.tvAbsenteeism = Utils.findRequiredViewAsType(source, R.id.tvAbsenteeismForChoiceStudents, "field 'tvAbsenteeism'", TextView.class);
    target.tvClearClass = Utils.findRequiredViewAsType(source, R.id.tvClearClassForChoiceStudents, "field 'tvClearClass'", TextView.class);
    // Bound as a ListView, which matches the StudentAdapter that setupListeners sets on it.
    target.lvStudent = Utils.findRequiredViewAsType(source, R.id.lvStudent, "field 'lvStudent'", ListView.class);
    target.checkBoxSelect = Utils.findRequiredViewAsType(source, R.id.checkBoxSelect, "field 'checkBoxSelect'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvSetStudent = null;
    target.tvAbsenteeism = null;
    target.tvClearClass = null;
    target.lvStudent = null;
    target.checkBoxSelect = null;

    this.target = null;
  }
}
