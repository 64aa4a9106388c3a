/*
 * getView reuses rows through a ViewHolder kept in each row's tag, and stores the row's current
 * position in the checkbox tag. Both click listeners read that position to find the Student to
 * change. Each tap, and each call to setUpData or clearData, reports the select-all state through
 * IStudentAdapterImp; setSelect only redraws the rows. sureStudents gathers the ticked students
 * for the caller.
 */
package teacher.xmblx.com.startedu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.mode.Student;
import teacher.xmblx.com.startedu.util.glide.GlideManager;

/**
 * Tickable list of a class's students. Each tick is kept on the Student itself, and after every
 * change the screen is told whether all rows are ticked, so its select-all box follows.
 */
public class StudentAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list, which must not be null because
     * getCount reads its size.
     */
    private List<Student> listStudents = new ArrayList<>();

    private Context mContext;
    private IStudentAdapterImp studentAdapterImp;

    public StudentAdapter(Context context, IStudentAdapterImp studentAdapterImp, List<Student> students) {
        this.mContext = context;
        this.studentAdapterImp = studentAdapterImp;
        // The caller's list is kept by reference, so setUpData and clearData change that same
        // list.
        this.listStudents = students;
    }

    @Override
    public int getCount() {
        return listStudents.size();
    }

    @Override
    public Object getItem(int i) {
        return listStudents.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the listeners below are attached once per new row view,
            // not once per bind.
            convertView = View.inflate(mContext, R.layout.item_choice_student, null);
            holder = new ViewHolder();

            holder.cbSelect = (CheckBox) convertView.findViewById(R.id.cbForStudentItem);
            holder.ivHead = (ImageView) convertView.findViewById(R.id.ivHeadForStudentItem);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvNameForStudentItem);
            holder.tvClass = (TextView) convertView.findViewById(R.id.tvClassForStudentItem);

            // A tap on the box sets the tick from the box; a tap elsewhere on the row toggles it.
            holder.cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box has already toggled itself when onClick runs, so its new state is
                    // copied to the Student.
                    Student student = listStudents.get((Integer) v.getTag());
                    student.setCheck(((CheckBox) v).isChecked());
                    notifyAllChecked();
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's tag is its ViewHolder, set below; the position comes from that
                    // holder's checkbox tag.
                    ViewHolder rowHolder = (ViewHolder) v.getTag();
                    Student student = listStudents.get((Integer) rowHolder.cbSelect.getTag());
                    student.setCheck(!student.getCheck());
                    // A tap elsewhere on the row does not touch the box, so the box is set to
                    // match the new state.
                    rowHolder.cbSelect.setChecked(student.getCheck());
                    notifyAllChecked();
                }
            });

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Student student = listStudents.get(position);
        // Updated on every bind, so a reused row's listeners point at the student now shown in it.
        holder.cbSelect.setTag(position);
        holder.cbSelect.setChecked(student.getCheck());
        GlideManager.loadCircleImage(mContext, student.getStudent_head(), R.mipmap.iv_my_def_head, R.mipmap.iv_my_def_head, holder.ivHead);
        holder.tvName.setText(student.getStudent_name());
        // For example, a total of 20 with 5 attended shows "共20节/已上5节".
        holder.tvClass.setText("共" + student.getClass_total() + "节/已上" + student.getClass_have() + "节");
        return convertView;
    }

    public void setUpData(List<Student> list) {
        // Appends to the current rows rather than replacing them; call clearData first to reload.
        this.listStudents.addAll(list);
        this.notifyDataSetChanged();
        notifyAllChecked();
    }

    public void clearData() {
        this.listStudents.clear();
        this.notifyDataSetChanged();
        notifyAllChecked();
    }

    /**
     * Ticks or unticks every row; called by the select-all box.
     */
    public void setSelect(boolean select) {
        for (Student student : listStudents) {
            student.setCheck(select);
        }
        // No select-all report here, because the caller that sets every row already knows the
        // result.
        this.notifyDataSetChanged();
    }

    /**
     * The ticked students, in list order.
     */
    public List<Student> sureStudents() {
        List<Student> selected = new ArrayList<>();
        for (Student student : listStudents) {
            if (student.getCheck()) {
                selected.add(student);
            }
        }
        return selected;
    }

    private void notifyAllChecked() {
        if (studentAdapterImp != null) {
            // An empty list reports false. With 3 students and 3 ticked it reports true; with 2
            // ticked it reports false. Each call walks the whole list through sureStudents.
            studentAdapterImp.onShowAllCheck(listStudents.size() > 0 && sureStudents().size() == listStudents.size());
        }
    }

    public interface IStudentAdapterImp {
        void onShowAllCheck(Boolean showButn);
    }

    public final class ViewHolder {
        public CheckBox cbSelect;
        public ImageView ivHead;
        public TextView tvName;
        public TextView tvClass;
    }
}
