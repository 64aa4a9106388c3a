/*
 * Binds MessageMode items into item_message_list rows. The base IBaseRecyclerAdapter owns the item
 * list, the paging updates and the footer row; this class only supplies the row layout, the holder
 * and the binding.
 */
package teacher.xmblx.com.startedu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.mode.MessageMode;

/**
 * The teacher's notifications: title, text and time per row; rows have no tap action.
 */
public class MessageListAdapter extends IBaseRecyclerAdapter<MessageListAdapter.MessageViewHolder, MessageMode> {

    public MessageListAdapter(Context context, List<MessageMode> list) {
        super(context, list);
    }

    @Override
    OnRecyclerItemClicker<MessageMode> addItemClicker() {
        // Returning null leaves rows without an item clicker; the base adapter checks for null
        // before calling it.
        return null;
    }

    @Override
    MessageViewHolder getViewHolder(View view) {
        return new MessageViewHolder(view);
    }

    @Override
    void onBindViewHolderImpl(MessageViewHolder holder, int position) {
        // Called only for data rows, never for the footer, so position is always a valid index
        // into the list.
        MessageMode mode = getItem(position);
        holder.tvTitle.setText(mode.getTitle());
        holder.tvContent.setText(mode.getContent());
        holder.tvTime.setText(mode.getAddtime());
    }

    @Override
    int setLayoutId() {
        return R.layout.item_message_list;
    }

    /**
     * Finds the three text views once per inflated row, so rebinding a recycled row needs no
     * lookups.
     */
    class MessageViewHolder extends BaseViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        public MessageViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitleForMessageItem);
            tvContent = (TextView) view.findViewById(R.id.tvContentForMessageItem);
            tvTime = (TextView) view.findViewById(R.id.tvTimeForMessageItem);
        }
    }
}
