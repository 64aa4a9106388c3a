/*
 * Binds GroupInfoActivity's four views by id and type when it is constructed, and clears them in
 * unbind. No listeners are set here, because the activity attaches its own click handler to the
 * "more" row.
 */
package teacher.xmblx.com.startedu.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;

public class GroupInfoActivity_ViewBinding<T extends GroupInfoActivity> implements Unbinder {
  protected T target;

  public GroupInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type.
    target.ivGroupHead = Utils.findRequiredViewAsType(source, R.id.ivGroupHeadForGroupHead, "field 'ivGroupHead'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupNameForGroup, "field 'tvGroupName'", TextView.class);
    target.linearGroupMore = Utils.findRequiredViewAsType(source, R.id.linearGroupMoreForGroup, "field 'linearGroupMore'", LinearLayout.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gvForGroup, "field 'gv'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGroupHead = null;
    target.tvGroupName = null;
    target.linearGroupMore = null;
    target.gv = null;

    this.target = null;
  }
}
