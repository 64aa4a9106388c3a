/*
 * Looks up the logout text view and the two setting rows in the given layout and assigns them to
 * SettingActivity's fields; each lookup throws if its id is missing or has the wrong type. unbind
 * nulls the three fields and the target, so a second call throws.
 */
package teacher.xmblx.com.startedu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvExitLogin = Utils.findRequiredViewAsType(source, R.id.tvExitLoginForSetting, "field 'tvExitLogin'", TextView.class);
    target.linearModify = Utils.findRequiredViewAsType(source, R.id.linearModefyForSetting, "field 'linearModify'", LinearLayout.class);
    target.linearAbout = Utils.findRequiredViewAsType(source, R.id.linearAboutForSetting, "field 'linearAbout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvExitLogin = null;
    target.linearModify = null;
    target.linearAbout = null;

    this.target = null;
  }
}
