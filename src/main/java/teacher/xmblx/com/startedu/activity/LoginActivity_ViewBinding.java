/*
 * Connects a LoginActivity to the views of its layout: it fills the activity's fields and sends
 * focus, click and checked-change events back to the activity's changeLine, onClickView and
 * changeWord methods. The constructor looks up each view by id through ButterKnife's Utils, which
 * fails loudly when a required id is not found in source. Where the field has a concrete type, it
 * casts the view, and it keeps a private reference to each view that gets a listener. unbind()
 * reverses the constructor: it nulls the activity's fields, detaches each listener, drops those
 * references and then clears target. The constructor must therefore run before unbind, and unbind
 * can succeed only once.
 */
package teacher.xmblx.com.startedu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;

/**
 * 类描述： 登录
 */

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null last, and that null is how a second unbind
   * call is detected and rejected.
   */
  protected T target;

  /**
   * This field and the ten below it keep each view that received a listener, so that unbind can
   * detach exactly those listeners later.
   */
  private View nameEditView;

  private View wordEditView;

  private View loginButtonView;

  private View indicatorView;

  private View threeWayView;

  private View checkBoxView;

  private View registView;

  private View findWordView;

  private View wxLoginView;

  private View qqLoginView;

  private View wbLoginView;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message when the id is not found; the name and
    // password edits both report focus changes to changeLine.
    view = Utils.findRequiredView(source, R.id.login_edit_name, "field 'mNameEdit' and method 'changeLine'");
    target.mNameEdit = Utils.castView(view, R.id.login_edit_name, "field 'mNameEdit'", EditText.class);
    nameEditView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View p0, boolean p1) {
        // Both gaining and losing focus call changeLine, and the focus flag p1 is not passed on,
        // so changeLine receives only the EditText itself.
        target.changeLine(Utils.<EditText>castParam(p0, "onFocusChange", 0, "changeLine", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.login_edit_word, "field 'mWordEdit' and method 'changeLine'");
    target.mWordEdit = Utils.castView(view, R.id.login_edit_word, "field 'mWordEdit'", EditText.class);
    wordEditView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View p0, boolean p1) {
        target.changeLine(Utils.<EditText>castParam(p0, "onFocusChange", 0, "changeLine", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'mBtnLogin' and method 'onClickView'");
    target.mBtnLogin = Utils.castView(view, R.id.login_btn_login, "field 'mBtnLogin'", Button.class);
    loginButtonView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a quick
    // double tap runs onClickView once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        // All seven click bindings in this constructor route to this same onClickView, each
        // passing the view that was tapped.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_img_rhree_way_indercator, "field 'mIndercator' and method 'onClickView'");
    target.mIndercator = Utils.castView(view, R.id.login_img_rhree_way_indercator, "field 'mIndercator'", ImageView.class);
    indicatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These two views and the two underline views below are bound as plain View with no cast and
    // no listener, so they need no private reference for unbind.
    target.mWayLayout = Utils.findRequiredView(source, R.id.login_layout_three_login, "field 'mWayLayout'");
    target.mWayLayoutParent = Utils.findRequiredView(source, R.id.login_layout_parent, "field 'mWayLayoutParent'");
    view = Utils.findRequiredView(source, R.id.login_tv_three_way, "field 'mThreeWay' and method 'onClickView'");
    target.mThreeWay = view;
    threeWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mNameLine = Utils.findRequiredView(source, R.id.login_line_name, "field 'mNameLine'");
    target.mWordLine = Utils.findRequiredView(source, R.id.login_line_word, "field 'mWordLine'");
    // The checkbox has no field on the activity; only its listener is bound, which needs the cast
    // to CompoundButton to attach it.
    view = Utils.findRequiredView(source, R.id.login_cb_cb, "method 'changeWord'");
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam narrows the CompoundButton to CheckBox for changeWord, and the checked flag p1
        // is dropped, so changeWord gets only the checkbox.
        target.changeWord(Utils.<CheckBox>castParam(p0, "onCheckedChanged", 0, "changeWord", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_regist, "method 'onClickView'");
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_findword, "method 'onClickView'");
    findWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_way_wx, "method 'onClickView'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_way_qq, "method 'onClickView'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_way_wb, "method 'onClickView'");
    wbLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mNameEdit = null;
    target.mWordEdit = null;
    target.mBtnLogin = null;
    target.mIndercator = null;
    target.mWayLayout = null;
    target.mWayLayoutParent = null;
    target.mThreeWay = null;
    target.mNameLine = null;
    target.mWordLine = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // anonymous listeners that capture the activity.
    nameEditView.setOnFocusChangeListener(null);
    nameEditView = null;
    wordEditView.setOnFocusChangeListener(null);
    wordEditView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    indicatorView.setOnClickListener(null);
    indicatorView = null;
    threeWayView.setOnClickListener(null);
    threeWayView = null;
    ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
    checkBoxView = null;
    registView.setOnClickListener(null);
    registView = null;
    findWordView.setOnClickListener(null);
    findWordView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    wbLoginView.setOnClickListener(null);
    wbLoginView = null;

    // Cleared last so that a later unbind call hits the guard above instead of touching views that
    // are already released.
    this.target = null;
  }
}
