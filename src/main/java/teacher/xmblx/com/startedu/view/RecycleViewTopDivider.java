/*
 * An ItemDecoration that leaves a gap of dividerHeight pixels above the item at layout position 0
 * and nothing above the rest. The draw hooks only call through to the base class.
 */
package teacher.xmblx.com.startedu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表第一项顶部的分割线
 */
public class RecycleViewTopDivider extends RecyclerView.ItemDecoration {

    private Paint paint;
    /**
     * The only constructor overwrites this default of 24.
     */
    private int dividerHeight = 24;

    public RecycleViewTopDivider(Context context, int dividerHeight) {
        paint = new Paint();
        paint.setColor(context.getResources().getColor(android.R.color.transparent));
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // This uses the layout position, so the gap follows whichever item is laid out first.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = dividerHeight;
        } else {
            outRect.top = 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

}
