/*
 * A ViewPager whose swipe paging is turned off by default and can be switched by setCanScrollable.
 * While it is off, both touch hooks return false without consuming the event. setCurrentItem(int)
 * always jumps without animation.
 */
package teacher.xmblx.com.startedu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    /**
     * 是否可以进行滑动
     */
    private boolean canScrollable = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否可以进行滑动
     */
    public boolean isCanScrollable() {
        return canScrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Returning false leaves touch events to child views.
        if (isCanScrollable())
            return super.onInterceptTouchEvent(arg0);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        if (isCanScrollable())
            return super.onTouchEvent(arg0);
        else
            return false;
    }

    public void setCanScrollable(boolean canScrollable) {
        this.canScrollable = canScrollable;
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument form forces no animation, while the two-argument form keeps the
        // caller's choice.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
