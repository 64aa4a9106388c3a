/*
 * An ItemDecoration that reserves space after every item, below it in a vertical list and to its
 * right in a horizontal one, and paints a divider there. The divider can be a drawable, a
 * solid-color Paint or both, optionally inset by margins. getItemOffsets sizes the space from
 * mDividerHeight, or from the drawable's intrinsic size when the height is 0. onDraw then picks
 * drawVertical or drawHorizontal by mOrientation.
 */
package teacher.xmblx.com.startedu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    /**
     * When null, no inset is applied. Insets shrink only the painted rectangle, not the reserved
     * space.
     */
    private Rect mMarginBounds;
    private Paint mPaint;
    private Drawable mDivider;
    /**
     * 0 means the drawable's intrinsic size decides the reserved space.
     */
    private int mDividerHeight = 0;
    private boolean isFirstPadding = true;
    private int mOrientation;
    /**
     * One Rect is reused for every child drawn.
     */
    private final Rect mBounds = new Rect();

    /**
     * 默认竖直列表
     */
    public RecyclerViewDivider() {
        // 1 and 0 match LinearLayoutManager.VERTICAL and HORIZONTAL.
        this.mOrientation = 1;
    }

    /**
     * @param isVerticle true就竖直列表，否则水平列表
     */
    public RecyclerViewDivider(boolean isVerticle) {
        if (isVerticle) {
            this.mOrientation = 1;
        } else {
            this.mOrientation = 0;
        }
    }

    @SuppressLint("NewApi")
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top;
        final int bottom;
        // The canvas is saved and restored around the clip so it does not affect later drawing.
        c.save();
        // With clip-to-padding, dividers of partly scrolled children are cut off at the padding.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);

            // The decorated right edge includes this offset and margins. Adding translationX makes
            // the divider follow items while they animate.
            final int right = mBounds.right + Math.round(ViewCompat.getTranslationX(child));
            int left = right - mDividerHeight;

            if (mDivider != null) {
                int width = mDivider.getIntrinsicWidth();
                if (width > 0) {
                    // A positive intrinsic width replaces the reserved width. For example, a
                    // height of 2 with a 4 px drawable draws 4 px wide into a 2 px gap.
                    left = right - width;
                }
                if (mMarginBounds != null) {
                    mDivider.setBounds(left + mMarginBounds.left, top + mMarginBounds.top, right - mMarginBounds.right, bottom - mMarginBounds.bottom);
                } else {
                    mDivider.setBounds(left, top, right, bottom);
                }
                mDivider.draw(c);
            }

            // The paint is drawn after the drawable, so when both are set the color rectangle
            // covers it.
            if (mPaint != null) {
                if (mMarginBounds != null) {
                    c.drawRect(left + mMarginBounds.left, top + mMarginBounds.top, right - mMarginBounds.right, bottom - mMarginBounds.bottom, mPaint);
                } else {
                    c.drawRect(left, top, right, bottom, mPaint);
                }
            }
        }
        c.restore();
    }

    @SuppressLint("NewApi")
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left;
        final int right;

        c.save();
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // For example, a decorated bottom of 500, no translation and mDividerHeight 2 gives a
            // divider from 498 to 500.
            final int bottom = mBounds.bottom + Math.round(ViewCompat.getTranslationY(child));
            int top = bottom - mDividerHeight;
            if (mDivider != null) {
                int height = mDivider.getIntrinsicHeight();
                if (height > 0) {
                    top = bottom - height;
                }
                if (mMarginBounds != null) {
                    mDivider.setBounds(left + mMarginBounds.left, top + mMarginBounds.top, right - mMarginBounds.right, bottom - mMarginBounds.bottom);
                } else {
                    mDivider.setBounds(left, top, right, bottom);
                }
                mDivider.draw(c);
            }

            if (mPaint != null) {
                if (mMarginBounds != null) {
                    c.drawRect(left + mMarginBounds.left, top + mMarginBounds.top, right - mMarginBounds.right, bottom - mMarginBounds.bottom, mPaint);
                } else {
                    c.drawRect(left, top, right, bottom, mPaint);
                }
            }
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last one included, gets the offset. With a height of 0 and no drawable,
        // the offset is 0.
        if (mOrientation == 1) {
            if (mDividerHeight == 0 && mDivider != null) {
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, 0, mDividerHeight);
            }
        } else {
            if (mDividerHeight == 0 && mDivider != null) {
                outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
            } else {
                outRect.set(0, 0, mDividerHeight, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager nothing is drawn, which also covers drawHorizontal's call on
        // it.
        if (parent.getLayoutManager() == null) {
            return;
        }
        if (mOrientation == 1) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setColor(int color) {
        // Each call replaces the Paint. Setting a color is what turns on painting the solid
        // rectangle.
        mPaint = new Paint();
        mPaint.setColor(color);
    }

    public void setColor(Context context, int resId) {
        setColor(ContextCompat.getColor(context, resId));
    }

    public void setDividerHeight(int height) {
        mDividerHeight = height;
    }

    public void setDividerHeight(Context context, int dp) {
        // Converts dp to px with truncation. For example, 1 dp at density 1.5 gives 1 px.
        mDividerHeight = (int) (context.getResources().getDisplayMetrics().density * dp);
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    public void setFirstPadding(boolean firstPadding) {
        isFirstPadding = firstPadding;
    }

    /**
     * 设置绘制Divider的边界
     */
    public void setMargin(int left, int top, int right, int bottom) {
        // These values are raw pixels, applied as insets from each edge of the divider.
        mMarginBounds = new Rect();
        mMarginBounds.left = left;
        mMarginBounds.top = top;
        mMarginBounds.right = right;
        mMarginBounds.bottom = bottom;
    }

    /**
     * 设置绘制Divider的边界
     */
    public void setMargin(Context context, int left, int top, int right, int bottom) {
        // Each dp value is multiplied by the density and truncated to whole pixels.
        float scale = context.getResources().getDisplayMetrics().density;

        mMarginBounds = new Rect();
        mMarginBounds.left = (int) (left * scale);
        mMarginBounds.top = (int) (top * scale);
        mMarginBounds.right = (int) (right * scale);
        mMarginBounds.bottom = (int) (bottom * scale);
    }
}
