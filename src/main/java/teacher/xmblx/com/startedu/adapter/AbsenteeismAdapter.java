/*
 * Shows records of removed classes, one per row in the absenteeism_class_delete_history layout,
 * and opens CancelClassInfoActivity for a tapped record. The class supplies the hooks its base
 * adapter declares: the row layout id, a factory that wraps a row view in a holder, a binder that
 * fills the holder from the item at a position, and a clicker that acts on a tapped item.
 */
package teacher.xmblx.com.startedu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.activity.CancelClassInfoActivity;
import teacher.xmblx.com.startedu.mode.WorkClassDeleteHistoryMode;
import teacher.xmblx.com.startedu.util.glide.GlideManager;

public class AbsenteeismAdapter extends IBaseRecyclerAdapter<AbsenteeismAdapter.WorkFragmentViewHolder, WorkClassDeleteHistoryMode> {
    public AbsenteeismAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    OnRecyclerItemClicker addItemClicker() {
        return new OnRecyclerItemClicker<WorkClassDeleteHistoryMode>() {

            @Override
            public void onItemClick(View view, WorkClassDeleteHistoryMode data, int position) {
                // The tapped record's list_id travels to the detail screen as the extra named
                // class_id.
                Intent intent = new Intent();
                intent.setClass(getContext(), CancelClassInfoActivity.class);
                intent.putExtra("class_id", data.getList_id());
                getContext().startActivity(intent);
            }
        };
    }

    @Override
    WorkFragmentViewHolder getViewHolder(View t) {
        return new WorkFragmentViewHolder(t);
    }

    @Override
    void onBindViewHolderImpl(WorkFragmentViewHolder holder, int position) {
        WorkClassDeleteHistoryMode mode = getItem(position);
        // The same default head drawable is passed for both fallback image arguments, so a missing
        // or failed class image shows that icon.
        GlideManager.loadCircleImage(getContext(), mode.getClass_img(), R.mipmap.iv_my_def_head, R.mipmap.iv_my_def_head, holder.ivHead);
        holder.tvHeadTitle.setText(mode.getClass_name());
        holder.tvStudentCount.setText(mode.getStudent_count());
        holder.tvClassTime.setText(mode.getAddtime());
        // Appends the period unit to the hour count, so a class_hour of 3 shows as "3节".
        holder.tvClassCount.setText(mode.getClass_hour() + "节");
    }

    @Override
    int setLayoutId() {
        return R.layout.absenteeism_class_delete_history;
    }

    /**
     * Does nothing; the row action comes from the clicker built in addItemClicker.
     */
    @Override
    public void onClickListener(View v) {

    }


    /**
     * The ids in these annotations must match the ones the binding class looks up, so a change to
     * one must be made in both.
     */
    class WorkFragmentViewHolder extends BaseViewHolder {
        @BindView(R.id.class_head_img)
        ImageView ivHead;
        @BindView(R.id.class_head_title_tv)
        TextView tvHeadTitle;
        @BindView(R.id.tvClassCountForWork)
        TextView tvClassCount;
        @BindView(R.id.tvStudentCountForWork)
        TextView tvStudentCount;
        @BindView(R.id.tvClassTimeForWork)
        TextView tvClassTime;

        public WorkFragmentViewHolder(View view) {
            super(view);
        }
    }
}
