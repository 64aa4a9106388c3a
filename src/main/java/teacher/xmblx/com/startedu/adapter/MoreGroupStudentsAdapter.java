package teacher.xmblx.com.startedu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.mode.GroupItem;
import teacher.xmblx.com.startedu.util.glide.GlideManager;

/**
 * All members of a group, each a row with a round avatar and the student name.
 */
public class MoreGroupStudentsAdapter extends BaseAdapter {
    private List<GroupItem> listGroups;

    private Context mContext;

    public MoreGroupStudentsAdapter(Context context, List<GroupItem> group) {
        this.listGroups = group;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return listGroups.size();
    }

    @Override
    public Object getItem(int i) {
        return listGroups.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_more_group_student, null);
            holder = new ViewHolder();

            holder.ivHead = (ImageView) convertView.findViewById(R.id.ivHeadForMoreStudentItem);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvNameForMoreStudentItem);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GlideManager.loadCircleImage(mContext, listGroups.get(position).getAvatar(), R.mipmap.iv_my_def_head, R.mipmap.iv_my_def_head, holder.ivHead);
        holder.tvName.setText(listGroups.get(position).getStudent_name());
        return convertView;
    }

    public final class ViewHolder {
        public ImageView ivHead;
        public TextView tvName;
    }
}
