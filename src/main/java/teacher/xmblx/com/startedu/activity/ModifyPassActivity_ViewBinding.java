/*
 * Binds ModifyPassActivity's three password fields and its commit button by id, checking each type
 * and failing when an id is absent or the type differs. unbind nulls all four fields and then
 * clears target, so a second call throws IllegalStateException instead of running again.
 */
package teacher.xmblx.com.startedu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;

public class ModifyPassActivity_ViewBinding<T extends ModifyPassActivity> implements Unbinder {
  protected T target;

  public ModifyPassActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etNowPass = Utils.findRequiredViewAsType(source, R.id.etNowPassForModifyPass, "field 'etNowPass'", EditText.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.etNewPassForModifyPass, "field 'etNewPass'", EditText.class);
    target.etTwoPass = Utils.findRequiredViewAsType(source, R.id.etTwoPassForModifyPass, "field 'etTwoPass'", EditText.class);
    target.bntCommit = Utils.findRequiredViewAsType(source, R.id.bntCommitForModifyPass, "field 'bntCommit'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etNowPass = null;
    target.etNewPass = null;
    target.etTwoPass = null;
    target.bntCommit = null;

    this.target = null;
  }
}
