/*
 * Binds MainActivity's tab layout and pager fields by id with a type check, failing when either is
 * absent or of the wrong type. unbind nulls both fields and then clears target, so a second unbind
 * throws IllegalStateException.
 */
package teacher.xmblx.com.startedu.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.view.NoScrollViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTab'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTab = null;
    target.mPager = null;

    this.target = null;
  }
}
