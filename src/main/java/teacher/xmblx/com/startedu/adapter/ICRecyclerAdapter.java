package teacher.xmblx.com.startedu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import teacher.xmblx.com.startedu.R;

/**
 * Base of the adapters used with ICRecyclerView: subclasses give the basic rows, this class adds a
 * footer row after them whose look follows the FooterState (none when hidden).
 */
public abstract class ICRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Basic rows use type 0 here. MIN_VALUE keeps the footer apart from any type a subclass might
     * return.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    public enum FooterState {
        FOOTER_STATE_HIDDEN, FOOTER_STATE_BLANK, FOOTER_STATE_REFRESHING, FOOTER_STATE_NO_MORE_DATA
    }

    /**
     * Starts hidden, so a new adapter counts only its basic rows.
     */
    private FooterState footerState = FooterState.FOOTER_STATE_HIDDEN;

    /**
     * Number of rows without the footer.
     */
    public abstract int getBasicItemCount();

    public abstract RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindBasicItemView(RecyclerView.ViewHolder holder, int position);

    /**
     * Redraws only the footer row; ICRecyclerView calls this from its data observer, so a full
     * data change here would call back into it.
     */
    public void setFooterState(FooterState state) {
        // The footer's position is the basic row count, e.g. 8 rows put it at 8. The notify call
        // follows the change: shown to shown redraws, shown to hidden removes, hidden to shown
        // inserts, hidden to hidden notifies nothing.
        boolean wasShown = footerState != FooterState.FOOTER_STATE_HIDDEN;
        footerState = state;
        boolean isShown = footerState != FooterState.FOOTER_STATE_HIDDEN;
        int footerPosition = getBasicItemCount();
        if (wasShown && isShown) {
            notifyItemChanged(footerPosition);
        } else if (wasShown) {
            notifyItemRemoved(footerPosition);
        } else if (isShown) {
            notifyItemInserted(footerPosition);
        }
    }

    @Override
    public int getItemCount() {
        if (footerState == FooterState.FOOTER_STATE_HIDDEN) {
            return getBasicItemCount();
        }
        return getBasicItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // While the footer is hidden, no position reaches getBasicItemCount, so this branch
        // applies only when it is shown.
        if (position == getBasicItemCount()) {
            return TYPE_FOOTER;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_footer, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return onCreateBasicItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            onBindBasicItemView(holder, position);
            return;
        }
        // Both views come from item_list_footer, the layout that onCreateViewHolder inflates for
        // TYPE_FOOTER.
        ProgressBar pbFooter = (ProgressBar) holder.itemView.findViewById(R.id.pbForListFooter);
        TextView tvFooter = (TextView) holder.itemView.findViewById(R.id.tvForListFooter);
        pbFooter.setVisibility(footerState == FooterState.FOOTER_STATE_REFRESHING ? View.VISIBLE : View.GONE);
        if (footerState == FooterState.FOOTER_STATE_REFRESHING) {
            tvFooter.setText(R.string.load_more_refreshing_default);
        } else if (footerState == FooterState.FOOTER_STATE_NO_MORE_DATA) {
            tvFooter.setText(R.string.list_footer_no_more);
        } else {
            // The blank footer keeps the row's space with no text.
            tvFooter.setText("");
        }
    }
}
