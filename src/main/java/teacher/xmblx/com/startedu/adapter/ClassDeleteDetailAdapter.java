/*
 * Lists the students affected by a removed class, one per item_work_class_delete_detail row. Each
 * row shows the student's avatar, name and hour totals. Some rows also show a deducted-hours
 * label. The first row hides its top divider. Rows have no tap action, since no clicker is
 * supplied.
 */
package teacher.xmblx.com.startedu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.mode.CancelClassStudent;
import teacher.xmblx.com.startedu.util.glide.GlideManager;

public class ClassDeleteDetailAdapter extends IBaseRecyclerAdapter<ClassDeleteDetailAdapter.ClassDeleteDetailViewHolder, CancelClassStudent> {
    public ClassDeleteDetailAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    OnRecyclerItemClicker addItemClicker() {
        return null;
    }

    @Override
    ClassDeleteDetailViewHolder getViewHolder(View t) {
        return new ClassDeleteDetailViewHolder(t);
    }

    @Override
    void onBindViewHolderImpl(ClassDeleteDetailViewHolder holder, int position) {
        CancelClassStudent student = getItem(position);
        // Only the row at position 0 hides the divider. Every other row sets it visible again,
        // since a reused holder may come from the first row.
        if (position == 0)
            holder.viewLine.setVisibility(View.GONE);
        else
            holder.viewLine.setVisibility(View.VISIBLE);
        holder.tvName.setText(student.getStudent_name());
        // Builds the totals line from the two hour counts; hour_in 20 and hour_balance 5 give
        // "共有20节课/剩余5节课".
        holder.tvTotal.setText("共有" + student.getHour_in() + "节课/剩余" + student.getHour_balance() + "节课");
        GlideManager.loadCircleImage(getContext(), student.getAvatar(), R.mipmap.iv_my_def_head, R.mipmap.iv_my_def_head, holder.ivHead);
        // The deduction label appears only for type "1". For example, hour 2 shows "-2节". A null
        // or any other type hides it. Every path sets the visibility, so a reused holder never
        // keeps the previous student's state.
        if (student.getType() != null) {
            if (student.getType().equals("1")) {
                holder.tvClassCount.setVisibility(View.VISIBLE);
                holder.tvClassCount.setText("-" + student.getHour() + "节");
            } else {
                holder.tvClassCount.setVisibility(View.GONE);
            }
        } else {
            holder.tvClassCount.setVisibility(View.GONE);
        }

    }

    @Override
    int setLayoutId() {
        return R.layout.item_work_class_delete_detail;
    }


    class ClassDeleteDetailViewHolder extends BaseViewHolder {
        @BindView(R.id.lineForClassDeleteDetail)
        View viewLine;
        @BindView(R.id.class_delete_detail_head_img)
        ImageView ivHead;
        @BindView(R.id.class_delete_detail_name_tv)
        TextView tvName;
        @BindView(R.id.class_delete_detail_info_tv)
        TextView tvTotal;
        @BindView(R.id.class_delete_detail_class_count)
        TextView tvClassCount;

        public ClassDeleteDetailViewHolder(View view) {
            super(view);
        }
    }
}
