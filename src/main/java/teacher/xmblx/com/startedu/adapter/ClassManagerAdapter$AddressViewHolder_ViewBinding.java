/*
 * Connects a class row holder's count, head image and name fields to their views by id, and clears
 * them on unbind. The ids are the same ones the group row binding uses, because both holders fill
 * item_address rows. A second unbind throws once the target is null.
 */
package teacher.xmblx.com.startedu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;

public class ClassManagerAdapter$AddressViewHolder_ViewBinding<T extends ClassManagerAdapter.AddressViewHolder> implements Unbinder {
    protected T target;

    public ClassManagerAdapter$AddressViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.count = Utils.findRequiredViewAsType(source, R.id.group_count, "field 'count'", TextView.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.group_head, "field 'head'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The null check makes a repeated unbind throw instead of clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.count = null;
        target.head = null;
        target.name = null;

        this.target = null;
    }
}
