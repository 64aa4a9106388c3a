/*
 * Lists the teacher's classes, using the group rows of item_address with a circular avatar, the
 * name and the member count. A tapped row opens ClassStudentsActivity for that class. The binding
 * matches AddressAdapter's, but the tap opens a student list instead of a chat.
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
import teacher.xmblx.com.startedu.activity.ClassStudentsActivity;
import teacher.xmblx.com.startedu.mode.GroupMode;
import teacher.xmblx.com.startedu.util.glide.GlideManager;

public class ClassManagerAdapter extends IBaseRecyclerAdapter<ClassManagerAdapter.AddressViewHolder, GroupMode> {

    public ClassManagerAdapter(Context context, List<GroupMode> list) {
        super(context, list);
    }

    @Override
    OnRecyclerItemClicker<GroupMode> addItemClicker() {
        return new OnRecyclerItemClicker<GroupMode>() {
            @Override
            public void onItemClick(View view, GroupMode groupMode, int position) {
                // The group's name goes as the extra "title" and its id as "class_id", so the
                // opened screen gets both values.
                Intent i = new Intent();
                i.setClass(getContext(), ClassStudentsActivity.class);
                i.putExtra("title", groupMode.getGroup_name());
                i.putExtra("class_id", groupMode.getGroup_id());
                getContext().startActivity(i);
            }
        };
    }

    @Override
    AddressViewHolder getViewHolder(View t) {
        return new AddressViewHolder(t);
    }

    @Override
    void onBindViewHolderImpl(AddressViewHolder holder, int position) {
        GroupMode mode = getItem(position);
        // Appends the "人" unit to the member count, so a group of 40 shows "40人".
        holder.count.setText(mode.getGroup_count()+"人");
        // head_default is passed for both fallback image arguments, so groups without a usable
        // image show that drawable.
        GlideManager.loadCircleImage(getContext(), mode.getGroup_img(), R.mipmap.head_default, R.mipmap.head_default, holder.head);
        holder.name.setText(mode.getGroup_name());
    }

    @Override
    int setLayoutId() {
        return R.layout.item_address;
    }

    /**
     * This holder uses the same ids and layout as AddressAdapter's holder, but it is a separate
     * class with its own binding class.
     */
    class AddressViewHolder extends BaseViewHolder{
        @BindView(R.id.group_name)
        TextView name;
        @BindView(R.id.group_count)
        TextView count;
        @BindView(R.id.group_head)
        ImageView head;

        public AddressViewHolder(View view) {
            super(view);
        }
    }
}
