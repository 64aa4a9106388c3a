/*
 * Shows the students of a class as RecyclerView rows with avatar, name, phone number and four
 * lesson-hour figures. onBindViewHolderImpl reads one StudentItem per position and writes its
 * values into the holder's views. A footer label appears only on the final row of a list with more
 * than one row. Tapping the phone icon opens the dialer with that student's number, and no item
 * click handler is supplied.
 */
package teacher.xmblx.com.startedu.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.mode.StudentItem;
import teacher.xmblx.com.startedu.util.glide.GlideManager;

public class ClassStudentAdapter extends IBaseRecyclerAdapter<ClassStudentAdapter.LeaverRecordViewHolder, StudentItem> {


    public ClassStudentAdapter(Context mContext, List<StudentItem> objects) {
        super(mContext, objects);
    }

    /**
     * Returning null supplies no row click handler; the phone icon's listener set while binding is
     * the only tap handling in these rows.
     */
    @Override
    IBaseRecyclerAdapter.OnRecyclerItemClicker<StudentItem> addItemClicker() {
        return null;
    }

    @Override
    LeaverRecordViewHolder getViewHolder(View view) {
        return new LeaverRecordViewHolder(view);
    }

    @Override
    void onBindViewHolderImpl(LeaverRecordViewHolder holder, int position) {
        // The hour values are strings joined to the suffix 节, so an hour_in of "20" shows as
        // "20节", and a null field shows as "null节".
        StudentItem studentItem = getItem(position);
        String student_name=studentItem.getStudent_name();
        String avatar=studentItem.getAvatar();
        String telephone=studentItem.getTelephone();
        String hour_in=studentItem.getHour_in();
        String hour_out=studentItem.getHour_out();
        String hour_balance=studentItem.getHour_balance();
        String leave_hour=studentItem.getLeave_hour();
        GlideManager.loadCircleImage(getContext(), avatar, R.mipmap.iv_my_def_head, R.mipmap.iv_my_def_head, holder.ivClassLogo);
        holder.tvClassName.setText(student_name+"   ");
        holder.tvMobile.setText("联系方式："+telephone);
        holder.tvTotal.setText(hour_in +"节");
        holder.tvHad.setText(hour_out +"节");

        holder.tvHave.setText(hour_balance + "节");
        holder.tvLeave.setText(leave_hour+ "节");
        // The footer shows only on the last row when there are at least two rows: with 5 items it
        // appears at position 4, while a single item at position 0 keeps it hidden. The else
        // branch matters because a recycled holder keeps the visibility it had for its earlier
        // row.
        if(position!=0&&position==getItemCount()-1){
            holder.tvbottom.setVisibility(View.VISIBLE);
        }else{
            holder.tvbottom.setVisibility(View.GONE);
        }
        // The number is stored on the icon as its tag, so the listener reads it from the tapped
        // view; each bind sets a new tag and listener, replacing those of the row's earlier
        // student.
        holder.ivMobile.setTag(telephone);
        holder.ivMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = v.getTag().toString();
                // 打开拨号界面
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + mobile));
                getContext().startActivity(intent);

            }
        });
    }

    @Override
    int setLayoutId() {
        return R.layout.item_class_student;
    }

    /**
     * Its fields are filled by ClassStudentAdapter$LeaverRecordViewHolder_ViewBinding from the ids
     * in these annotations.
     */
    class LeaverRecordViewHolder extends BaseViewHolder {
        @BindView(R.id.linearWholeForClassStudentItem)
        LinearLayout linearWhole;
        @BindView(R.id.ivClassLogoForClassStudentItem)
        ImageView ivClassLogo;
        @BindView(R.id.tvClassNameForClassStudentItem)
        TextView tvClassName;
        @BindView(R.id.tvMobileForClassStudentItem)
        TextView tvMobile;
        @BindView(R.id.ivMobileForClassStudentItem)
        ImageView ivMobile;
        @BindView(R.id.tvTotalClassForClassStudentItem)
        TextView tvTotal;
        @BindView(R.id.tvHadClassForClassStudentItem)
        TextView tvHad;
        @BindView(R.id.tvHaveClassForClassStudentItem)
        TextView tvHave;
        @BindView(R.id.tvLeaveClassForClassStudentItem)
        TextView tvLeave;
        @BindView(R.id.tvBottomForClassStudentItem)
        TextView tvbottom;
        public LeaverRecordViewHolder(View itemView) {
            super(itemView);
        }
    }
}
