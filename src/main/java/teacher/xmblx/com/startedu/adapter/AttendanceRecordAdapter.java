/*
 * Shows attendance records grouped by date. Each row holds a date label and a container that the
 * binder fills with one inflated attendance_record_detail_item view per student entry. For each
 * entry, the detail view shows the avatar, name and time. It also shows an attended or absent
 * period count, colored by the entry's type. Rows have no tap action.
 */
package teacher.xmblx.com.startedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.mode.AttendanceRecordItem;
import teacher.xmblx.com.startedu.util.glide.GlideManager;

public class AttendanceRecordAdapter extends IBaseRecyclerAdapter<AttendanceRecordAdapter.AttendanceRecordViewHolder, AttendanceRecordItem> {

    public AttendanceRecordAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    OnRecyclerItemClicker addItemClicker() {
        // No clicker is supplied, so this adapter gives rows no item action.
        return null;
    }

    @Override
    AttendanceRecordViewHolder getViewHolder(View t) {
        return new AttendanceRecordViewHolder(t);
    }

    @Override
    void onBindViewHolderImpl(AttendanceRecordViewHolder holder, int position) {
        AttendanceRecordItem item = getItem(position);
        // Holders are reused for other dates, so the detail views from the earlier binding are
        // removed first; otherwise students would pile up across rows.
        holder.linearStudent.removeAllViews();
        holder.tvDate.setText(item.getDate_str());
        int i = 0;
        // Builds one detail view for each student entry of this date, in list order; an empty list
        // leaves only the date label.
        while (i < item.getData().size()) {
            AttendanceRecordItem.Data data = item.getData().get(i);
            LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view1 = inflate.inflate(R.layout.attendance_record_detail_item, null);
            ImageView ivHead = (ImageView) view1.findViewById(R.id.ivHeadForAttendanceRecordDetail);
            TextView tvName = (TextView) view1.findViewById(R.id.tvNameForAttendanceRecordDetail);
            TextView tvTime = (TextView) view1.findViewById(R.id.tvTimeForAttendanceRecordDetail);
            TextView tvClassCount = (TextView) view1.findViewById(R.id.tvClassCountForAttendanceRecordDetail);
            View viewLine = view1.findViewById(R.id.viewLineForAttendanceRecordDetail);
            GlideManager.loadCircleImage(getContext(), data.getAvatar(), R.mipmap.iv_my_def_head, R.mipmap.iv_my_def_head, ivHead);
            tvName.setText(data.getStudent_name());
            tvTime.setText(data.getAddtime());
            // Type "1" counts as attended: hour 2 shows "上课2节" in text_05d5ce. Any other type
            // counts as absent and shows "旷课2节" in bnt_ff3170.
            if (data.getType().equals("1")) {
                tvClassCount.setText("上课" + data.getHour() + "节");
                tvClassCount.setTextColor(getContext().getResources().getColor(R.color.text_05d5ce));
            } else {
                tvClassCount.setText("旷课" + data.getHour() + "节");
                tvClassCount.setTextColor(getContext().getResources().getColor(R.color.bnt_ff3170));
            }
            // Only the last entry of a group with two or more entries loses its divider. With
            // three entries, indexes 0 and 1 keep the line and index 2 hides it. A lone entry at
            // index 0 keeps its line.
            if (i != 0 && i == item.getData().size() - 1) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }

            // Entries are appended in order, so the container lists students in the same order as
            // item.getData().
            holder.linearStudent.addView(view1);
            i = i + 1;

        }
    }

    @Override
    int setLayoutId() {
        return R.layout.item_attendance_record;
    }

    @Override
    public void onClickListener(View v) {

    }

    class AttendanceRecordViewHolder extends BaseViewHolder {
        @BindView(R.id.tvDateForAttendanceRecordList)
        TextView tvDate;
        @BindView(R.id.linearStudentForAttendanceRecordList)
        LinearLayout linearStudent;

        public AttendanceRecordViewHolder(View view) {
            super(view);
        }
    }
}
