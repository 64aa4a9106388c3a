/*
 * Wires MyInfoActivity's views. For the head image, the nickname row and the search icon it keeps
 * the view and sets a debouncing click listener that calls onClickView. The four text views are
 * only looked up and cast. unbind nulls every bound field, removes the three listeners and clears
 * the target, so a second unbind throws IllegalStateException.
 */
package teacher.xmblx.com.startedu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;

public class MyInfoActivity_ViewBinding<T extends MyInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are kept so that unbind can remove their click listeners. The search view
   * has no field in the activity, so this is the only reference to it.
   */
  private View ivHeadView;

  private View nickNameView;

  private View searchView;

  public MyInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivHeadForMyInfo, "field 'ivHead' and method 'onClickView'");
    target.ivHead = Utils.castView(view, R.id.ivHeadForMyInfo, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // pending, so a rapid double tap does not open two dialogs or pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_setting_nick_name, "field 'linearNickName' and method 'onClickView'");
    target.linearNickName = Utils.castView(view, R.id.info_setting_nick_name, "field 'linearNickName'", LinearLayout.class);
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvSaidUser = Utils.findRequiredViewAsType(source, R.id.tvSaidUserForMyInfo, "field 'tvSaidUser'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvNameForMyInfo, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobileForMyInfo, "field 'tvMobile'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tvIntroductionForMyInfo, "field 'tvIntroduction'", TextView.class);
    // This view is only a click target. The activity has no field for it, so the failure message
    // names just the method.
    view = Utils.findRequiredView(source, R.id.actionber_img_search, "method 'onClickView'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.linearNickName = null;
    target.tvSaidUser = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvIntroduction = null;

    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
