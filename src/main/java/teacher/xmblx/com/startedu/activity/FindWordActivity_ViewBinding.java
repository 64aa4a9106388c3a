/*
 * Binds FindWordActivity's views and confirm string by id, and routes clicks on the code and next
 * buttons to onClickView. Both click listeners are DebouncingOnClickListener instances, which drop
 * rapid repeat clicks. unbind clears every injected view and detaches both listeners.
 */
package teacher.xmblx.com.startedu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;

public class FindWordActivity_ViewBinding<T extends FindWordActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are held so unbind can detach their listeners.
   */
  private View view2131689746;

  private View view2131689743;

  public FindWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.mWord1 = Utils.findRequiredViewAsType(source, R.id.find_word_word1, "field 'mWord1'", EditText.class);
    target.mWord2 = Utils.findRequiredViewAsType(source, R.id.find_word_word2, "field 'mWord2'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.find_word_phone, "field 'mPhone'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.find_word_code, "field 'mCode'", EditText.class);
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.find_word_get_code, "field 'mGetCode' and method 'onClickView'");
    target.mGetCode = Utils.castView(view, R.id.find_word_get_code, "field 'mGetCode'", TextView.class);
    view2131689746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_word_next, "field 'mNext' and method 'onClickView'");
    target.mNext = Utils.castView(view, R.id.find_word_next, "field 'mNext'", TextView.class);
    view2131689743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mLayout = Utils.findRequiredView(source, R.id.find_word_code_layout, "field 'mLayout'");

    // The string is read from resources at bind time and is not cleared in unbind.
    target.mConfirm = source.getResources().getString(R.string.find_word_btn_confirm);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWord1 = null;
    target.mWord2 = null;
    target.mPhone = null;
    target.mCode = null;
    target.mGetCode = null;
    target.mNext = null;
    target.mLayout = null;

    view2131689746.setOnClickListener(null);
    view2131689746 = null;
    view2131689743.setOnClickListener(null);
    view2131689743 = null;

    this.target = null;
  }
}
