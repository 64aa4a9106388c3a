package teacher.xmblx.com.startedu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import teacher.xmblx.com.startedu.R;

/**
 * Base of the list adapters: rows come from setLayoutId/getViewHolder/onBindViewHolderImpl, a tap
 * on a row goes to the clicker from addItemClicker, and a footer row shows the load state that
 * IBaseRecycleView drives (0 idle, 1 loading, 2 no more data, 3 load failed).
 */
public abstract class IBaseRecyclerAdapter<VH extends BaseViewHolder, T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Rows use type 0 and the footer uses type 1.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private Context mContext;
    private List<T> mList = new ArrayList<>();
    private OnRecyclerItemClicker<T> mItemClicker;
    private boolean showFoot;
    /**
     * Starts at 0 (idle), and showFoot starts false, so no footer shows until setShowFoot(true).
     */
    private int loadState;

    public IBaseRecyclerAdapter(Context context, List<T> list) {
        this.mContext = context;
        // A copy, so that update on page 1 never clears the caller's own list.
        if (list != null) {
            mList.addAll(list);
        }
        mItemClicker = addItemClicker();
    }

    /**
     * Called from the constructor, before a subclass's own fields are set. The result is kept for
     * the adapter's lifetime and may be null.
     */
    abstract OnRecyclerItemClicker<T> addItemClicker();

    abstract VH getViewHolder(View view);

    abstract void onBindViewHolderImpl(VH holder, int position);

    abstract int setLayoutId();

    /**
     * Called on every row tap before the item clicker; subclasses may override it.
     */
    public void onClickListener(View v) {

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_footer, parent, false));
        }
        // Every type except TYPE_FOOTER gets the subclass row built from setLayoutId().
        return getViewHolder(LayoutInflater.from(mContext).inflate(setLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bindState(loadState);
            return;
        }
        // Holders that are not footers are cast to VH, so getViewHolder must return VH.
        onBindViewHolderImpl((VH) holder, position);
        // A new listener is set on every bind, replacing the one from the row's last position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, since rows move when pages are added.
                int pos = holder.getAdapterPosition();
                // Also drops taps on a row that was just removed and on the footer position.
                if (pos == RecyclerView.NO_POSITION || pos >= mList.size()) {
                    return;
                }
                onClickListener(v);
                if (mItemClicker != null) {
                    mItemClicker.onItemClick(v, mList.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits one past the last row, e.g. 10 rows put it at position 10.
        if (showFoot && position == mList.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * The footer counts only when shown and when there are rows, so an empty list counts 0 and
     * IBaseRecycleView shows its empty view.
     */
    @Override
    public int getItemCount() {
        if (mList.size() == 0) {
            return 0;
        }
        return showFoot ? mList.size() + 1 : mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Page 1 replaces the rows, later pages are appended.
     */
    public void update(int page, List<T> list) {
        // Any other page number appends, so a page delivered twice is appended twice. A null list
        // clears on page 1 and adds nothing otherwise. Both cases still redraw.
        if (page == 1) {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the footer state; with refresh true the footer row is redrawn at once.
     */
    public void changeLoadState(int state, boolean refresh) {
        this.loadState = state;
        // The redraw is skipped when the footer is not in the list, either hidden or with no rows.
        if (refresh && showFoot && mList.size() > 0) {
            notifyItemChanged(mList.size());
        }
    }

    public void setShowFoot(boolean showFoot) {
        // A full redraw happens only when the value really changes.
        if (this.showFoot != showFoot) {
            this.showFoot = showFoot;
            notifyDataSetChanged();
        }
    }

    /**
     * True while a page is being loaded (state 1).
     */
    public boolean isRefreshing() {
        return loadState == 1;
    }

    public interface OnRecyclerItemClicker<T> {
        void onItemClick(View view, T data, int position);
    }

    static class FooterViewHolder extends BaseViewHolder {
        ProgressBar pbFooter;
        TextView tvFooter;

        public FooterViewHolder(View view) {
            super(view);
            pbFooter = (ProgressBar) view.findViewById(R.id.pbForListFooter);
            tvFooter = (TextView) view.findViewById(R.id.tvForListFooter);
        }

        void bindState(int state) {
            // The spinner shows only while loading. Any state other than 1–3 shows the load-more
            // text.
            pbFooter.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
            switch (state) {
                case 1:
                    tvFooter.setText(R.string.load_more_refreshing_default);
                    break;
                case 2:
                    tvFooter.setText(R.string.list_footer_no_more);
                    break;
                case 3:
                    tvFooter.setText(R.string.list_footer_error);
                    break;
                default:
                    tvFooter.setText(R.string.list_footer_load_more);
                    break;
            }
        }
    }
}
