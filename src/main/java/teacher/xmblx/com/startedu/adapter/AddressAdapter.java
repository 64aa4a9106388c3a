/*
 * Lists chat groups in item_address rows and starts a RongIM group chat when a row is tapped. Each
 * row shows the group's avatar as a circle, its name and its member count. The holder's fields are
 * filled through ButterKnife bindings in BaseViewHolder before onBindViewHolderImpl writes the
 * values.
 */
package teacher.xmblx.com.startedu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import io.rong.imkit.RongIM;

import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.mode.GroupMode;
import teacher.xmblx.com.startedu.util.glide.GlideManager;

public class AddressAdapter extends IBaseRecyclerAdapter<AddressAdapter.AddressViewHolder,GroupMode> {

    public AddressAdapter(Context mContext, List<GroupMode> mDataList) {
        super(mContext, mDataList);
    }

    @Override
    OnRecyclerItemClicker<GroupMode> addItemClicker() {
        return new OnRecyclerItemClicker<GroupMode>() {
            @Override
            public void onItemClick(View view, GroupMode data, int position) {
                // The group id selects the conversation, and the group name is given as the chat's
                // title.
                RongIM.getInstance().startGroupChat(getContext(), data.getGroup_id(), data.getGroup_name());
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
        // The member count gets the "人" unit appended, so a count of 25 reads "25人".
        holder.count.setText(mode.getGroup_count()+"人");
        GlideManager.loadCircleImage(getContext(),mode.getGroup_img(),R.mipmap.head_default,R.mipmap.head_default,holder.head);
        holder.name.setText(mode.getGroup_name());

    }

    @Override
    int setLayoutId() {
        return R.layout.item_address;
    }

    /**
     * These view ids match the row layout item_address and the lookups in
     * AddressAdapter$AddressViewHolder_ViewBinding.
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
