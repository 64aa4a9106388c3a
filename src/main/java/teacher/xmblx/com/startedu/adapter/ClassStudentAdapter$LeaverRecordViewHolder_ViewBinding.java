/*
 * Binds the ten views of a student row to a LeaverRecordViewHolder and later releases them. The
 * constructor looks up each view by its ForClassStudentItem id in the row and casts it to the
 * field's type: one LinearLayout, two ImageViews and seven TextViews. unbind() sets every one of
 * those fields back to null and then drops the holder, so the row's views are no longer reachable
 * through it.
 */
package teacher.xmblx.com.startedu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;

public class ClassStudentAdapter$LeaverRecordViewHolder_ViewBinding<T extends ClassStudentAdapter.LeaverRecordViewHolder> implements Unbinder {
  protected T target;

  public ClassStudentAdapter$LeaverRecordViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is a required one, so a row layout lacking one of these ids fails here and the
    // description string names the missing field.
    target.linearWhole = Utils.findRequiredViewAsType(source, R.id.linearWholeForClassStudentItem, "field 'linearWhole'", LinearLayout.class);
    target.ivClassLogo = Utils.findRequiredViewAsType(source, R.id.ivClassLogoForClassStudentItem, "field 'ivClassLogo'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassNameForClassStudentItem, "field 'tvClassName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobileForClassStudentItem, "field 'tvMobile'", TextView.class);
    target.ivMobile = Utils.findRequiredViewAsType(source, R.id.ivMobileForClassStudentItem, "field 'ivMobile'", ImageView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotalClassForClassStudentItem, "field 'tvTotal'", TextView.class);
    target.tvHad = Utils.findRequiredViewAsType(source, R.id.tvHadClassForClassStudentItem, "field 'tvHad'", TextView.class);
    target.tvHave = Utils.findRequiredViewAsType(source, R.id.tvHaveClassForClassStudentItem, "field 'tvHave'", TextView.class);
    target.tvLeave = Utils.findRequiredViewAsType(source, R.id.tvLeaveClassForClassStudentItem, "field 'tvLeave'", TextView.class);
    target.tvbottom = Utils.findRequiredViewAsType(source, R.id.tvBottomForClassStudentItem, "field 'tvbottom'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind(), so only the first call gets past this check and a
    // second throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearWhole = null;
    target.ivClassLogo = null;
    target.tvClassName = null;
    target.tvMobile = null;
    target.ivMobile = null;
    target.tvTotal = null;
    target.tvHad = null;
    target.tvHave = null;
    target.tvLeave = null;
    target.tvbottom = null;

    // Nulling target after the fields is what makes the check above catch a repeated unbind().
    this.target = null;
  }
}
