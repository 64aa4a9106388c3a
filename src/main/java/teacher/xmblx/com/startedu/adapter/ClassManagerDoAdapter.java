/*
 * Shows groups as RecyclerView rows, each with a member count, a circular image and a name, and
 * opens ChoiceStudentsActivity for the tapped group. It overrides IBaseRecyclerAdapter's hooks for
 * the layout, the holder, binding a position and the click handler. Row data comes from
 * getItem(position) on the list passed to the constructor.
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
import teacher.xmblx.com.startedu.activity.ChoiceStudentsActivity;
import teacher.xmblx.com.startedu.mode.GroupMode;
import teacher.xmblx.com.startedu.util.glide.GlideManager;

public class ClassManagerDoAdapter extends IBaseRecyclerAdapter<ClassManagerDoAdapter.AddressViewHolder, GroupMode> {


    public ClassManagerDoAdapter(Context mContext, List<GroupMode> objects) {
        super(mContext, objects);
    }

    @Override
    IBaseRecyclerAdapter.OnRecyclerItemClicker<GroupMode> addItemClicker() {
        return new IBaseRecyclerAdapter.OnRecyclerItemClicker<GroupMode>() {
            @Override
            public void onItemClick(View view, GroupMode mode, int position) {
                Intent intent = new Intent();
                intent.setClass(getContext(), ChoiceStudentsActivity.class);
                intent.putExtra("class_id",mode.getGroup_id());
                getContext().startActivity(intent);
            }
        };
    }

    @Override
    AddressViewHolder getViewHolder(View view) {
        return new AddressViewHolder(view);
    }

    @Override
    void onBindViewHolderImpl(AddressViewHolder holder, int position) {
        GroupMode groupItem = getItem(position);
        // The count is shown with the suffix 人; a count of 12 reads "12人".
        holder.count.setText(groupItem.getGroup_count() + "人");
        // head_default is passed for both fallback images, so a group with no image or a failed
        // load still shows the default head.
        GlideManager.loadCircleImage(getContext(), groupItem.getGroup_img(), R.mipmap.head_default,
                R.mipmap.head_default, holder.head);
        holder.name.setText(groupItem.getGroup_name());
    }

    @Override
    int setLayoutId() {
        return R.layout.item_address;
    }

    /**
     * Its three fields stay unset until ClassManagerDoAdapter$AddressViewHolder_ViewBinding fills
     * them from the same ids named in the annotations.
     */
    class AddressViewHolder extends BaseViewHolder {
        @BindView(R.id.group_count)
        TextView count;
        @BindView(R.id.group_head)
        ImageView head;
        @BindView(R.id.group_name)
        TextView name;

        public AddressViewHolder(View itemView) {
            super(itemView);
        }
    }

}
