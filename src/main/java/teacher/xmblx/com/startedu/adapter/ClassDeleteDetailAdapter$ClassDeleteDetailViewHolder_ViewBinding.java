/*
 * Connects the five view fields of a class-removal detail row holder to views by id, and clears
 * them on unbind. Four are looked up as typed views. The divider is looked up as a plain View, so
 * any view class is accepted for it. unbind nulls every field and then the target, so a repeated
 * call throws.
 */
package teacher.xmblx.com.startedu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;

public class ClassDeleteDetailAdapter$ClassDeleteDetailViewHolder_ViewBinding<T extends ClassDeleteDetailAdapter.ClassDeleteDetailViewHolder> implements Unbinder {
    protected T target;

    public ClassDeleteDetailAdapter$ClassDeleteDetailViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // No class check is made here because the viewLine field is declared as a plain View.
        target.viewLine = Utils.findRequiredView(source, R.id.lineForClassDeleteDetail, "field 'viewLine'");
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.class_delete_detail_head_img, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.class_delete_detail_name_tv, "field 'tvName'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.class_delete_detail_info_tv, "field 'tvTotal'", TextView.class);
        // The removed-hours label; the adapter shows or hides it per student.
        target.tvClassCount = Utils.findRequiredViewAsType(source, R.id.class_delete_detail_class_count, "field 'tvClassCount'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewLine = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvTotal = null;
        target.tvClassCount = null;

        this.target = null;
    }
}
