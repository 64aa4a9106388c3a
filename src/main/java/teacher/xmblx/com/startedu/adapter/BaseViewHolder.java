/*
 * Binds each subclass holder's annotated view fields with ButterKnife, then sets the public
 * itemView field to the child with id item_view when the row has one, else the whole row. This
 * field hides the inherited RecyclerView.ViewHolder.itemView.
 */
package teacher.xmblx.com.startedu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import teacher.xmblx.com.startedu.R;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public View itemView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        View view = itemView.findViewById(R.id.item_view);
        if (view != null){
            this.itemView = view;
        }else {
            this.itemView = itemView;
        }

    }
}
