/*
 * Feeds a grid of students, each cell showing a circular avatar and a name from a GroupItem.
 * getView reuses recycled cells through a ViewHolder kept in the view's tag, so the two lookups
 * run only when a cell is first inflated. setUpData appends more items to the held list and tells
 * the grid to redraw.
 */
package teacher.xmblx.com.startedu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.mode.GroupItem;
import teacher.xmblx.com.startedu.util.glide.GlideManager;

public class GridAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, so setUpData adds into that
     * same caller-owned list.
     */
    private List<GroupItem> listGroups = new ArrayList<>();

    private Context mContext;

    public GridAdapter(Context context, List<GroupItem> group) {
        this.listGroups = group;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return listGroups.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no cell can be reused; the new cell's views are found once and
        // kept in its tag for later calls.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.grid_item, null);
            holder = new ViewHolder();

            holder.ivHead = (ImageView) convertView.findViewById(R.id.ivForGridItem);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvNameForGridItem);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding runs on every call, whether the cell is new or reused, so a recycled cell always
        // shows the current position's student.
        GlideManager.loadCircleImage(mContext, listGroups.get(position).getAvatar(), R.mipmap.iv_my_def_head, R.mipmap.iv_my_def_head, holder.ivHead);
        holder.tvName.setText(listGroups.get(position).getStudent_name());

        // AutoUtils from the autolayout library resizes the cell's dimensions for the current
        // screen.
        AutoUtils.autoSize(convertView);
        return convertView;
    }

    /**
     * Adds to the existing items instead of replacing them: 10 items plus 5 new gives a count of
     * 15.
     */
    public void setUpData(List<GroupItem> listGroups) {
        this.listGroups.addAll(listGroups);
        this.notifyDataSetChanged();
    }

    public final class ViewHolder {
        public ImageView ivHead;
        public TextView tvName;
    }
}
