/*
 * Shows a teacher's cancelled-class history as a RecyclerView list built on IBaseRecyclerAdapter,
 * and supplies that base class's hooks: the row layout id, the holder factory, the per-row binding
 * and the item click action. Each row draws one WorkClassDeleteHistoryMode fetched by position,
 * and a click opens CancelClassInfoActivity for that record.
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

public class WorkFragmentAdapter extends IBaseRecyclerAdapter<WorkFragmentAdapter.WorkFragmentViewHolder, WorkClassDeleteHistoryMode> {

    public WorkFragmentAdapter(Context context, List<WorkClassDeleteHistoryMode> list) {
        super(context, list);
    }

    @Override
    OnRecyclerItemClicker addItemClicker() {
        return new OnRecyclerItemClicker<WorkClassDeleteHistoryMode>() {
            @Override
            public void onItemClick(View view, WorkClassDeleteHistoryMode item, int position) {
                Intent it = new Intent();
                it.setClass(getContext(), CancelClassInfoActivity.class);
                it.putExtra("class_id",item.getList_id());
                getContext().startActivity(it);
            }
        };
    }

    @Override
    WorkFragmentViewHolder getViewHolder(View view) {
        return new WorkFragmentViewHolder(view);
    }

    @Override
    void onBindViewHolderImpl(WorkFragmentViewHolder holder, int position) {
        WorkClassDeleteHistoryMode mode = getItem(position);
        // The default head drawable is passed for both drawable arguments, so the same image
        // stands in while loading and when the load fails.
        GlideManager.loadCircleImage(getContext(), mode.getClass_img(), R.mipmap.iv_my_def_head, R.mipmap.iv_my_def_head, holder.ivHead);
        holder.tvHeadTitle.setText(mode.getClass_name());
        holder.tvStudentCount.setText(mode.getStudent_count());
        holder.tvClassTime.setText(mode.getAddtime());
        // The hour count gets the suffix 节 appended, so a class_hour of 3 shows as "3节".
        holder.tvClassCount.setText(mode.getClass_hour() + "节");
    }

    @Override
    int setLayoutId() {
        return R.layout.item_work_class_delete_history;
    }

    @Override
    public void onClickListener(View view) {

    }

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

        public WorkFragmentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
