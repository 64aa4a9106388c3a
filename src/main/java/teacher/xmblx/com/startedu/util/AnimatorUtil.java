/*
 * Starts one-shot animations on a view. The alpha, rotate, scale and translate helpers use view
 * animations with fill-after, which keep the view drawn at its end state without moving its real
 * bounds. The translationY overloads instead animate the real translationY property through
 * ObjectAnimator. Every helper eases out with a DecelerateInterpolator, starts at once and keeps
 * no state.
 */
package teacher.xmblx.com.startedu.util;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimatorUtil
{
    /**
     * 透明度动画
     * 
     *@param  view
     * 
     *@param  from 开始的透明度
     * 
     *@param  to  结束的透明度
     */
    public static void alpha(View view, float from, float to)
    {
        AlphaAnimation aa = new AlphaAnimation(from, to);
        aa.setDuration(500);
        aa.setInterpolator(new DecelerateInterpolator());
        aa.setFillAfter(true);// 保持动画终止的效果
        view.startAnimation(aa);
    }
    
    public static void ratote(float fromDegrees, float toDegrees, View v)
    {
        // Both pivots are half the view's own size, so it spins about its centre; the view is the
        // last argument here.
        RotateAnimation ra = new RotateAnimation(fromDegrees,
                toDegrees,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        ra.setDuration(500);
        ra.setInterpolator(new DecelerateInterpolator());
        ra.setFillAfter(true);// 保持动画终止的效果
        v.startAnimation(ra);
    }
    
    /**
     * 测试 
     * 
     *@param  view
     */
    public static void scale(View view)
    {
        // Grows from half to full size with the pivot at 20% of the width and half the height, so
        // the view expands from left of centre.
        ScaleAnimation sa = new ScaleAnimation(0.5f,
                1,
                0.5f,
                1f,
                Animation.RELATIVE_TO_SELF,
                0.2f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        sa.setDuration(500);
        sa.setFillAfter(true);
        sa.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(sa);
    }
    
    /***
     * 缩放渐变
     * 
     *@param  view
     * 
     *@param  from
     * 
     *@param  to
     */
    public static void scale(View view, float from, float to)
    {
        ScaleAnimation sa = new ScaleAnimation(from,
                to,
                from,
                to,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        sa.setDuration(100);
        sa.setFillAfter(true);
        sa.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(sa);
    }
    
    /**
     * 位移动画
     * 
     *@param  view
     * 
     *@param  fromX
     * 
     *@param  toX
     * 
     *@param  fromY
     * 
     *@param  toY
     */
    public static void translation(View view,
            float fromX,
            float toX,
            float fromY,
            float toY)
    {
        // This constructor takes pixel offsets from the laid-out position: translation(v, 0, 0, 0,
        // 200) slides the view 200 px down, while touches still land at the old place.
        TranslateAnimation ta = new TranslateAnimation(fromX,
                toX,
                fromY,
                toY);
        ta.setDuration(800);
        ta.setFillAfter(true);// 动画结束后保持与结束动画的状态
        ta.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(ta);
    }
    
    public static void translationY(View v)
    {
        // Height is read once, at call time; a view not yet laid out reports 0 and does not move.
        ObjectAnimator tranlationY = ObjectAnimator.ofFloat(v,
                "translationY",
                0f,
                v.getHeight());
        tranlationY.setDuration(1000);
        tranlationY.setInterpolator(new DecelerateInterpolator());
        tranlationY.start();
    }
    
    public static void translationY(View v, View paddingView)
    {
        // Both heights are read at call time; a 120 px paddingView and 16 px bottom padding on v
        // give a 136 px move.
        ObjectAnimator tranlationY = ObjectAnimator.ofFloat(v,
                "translationY",
                0f,
                paddingView.getHeight() + v.getPaddingBottom());
        tranlationY.setDuration(500);
        tranlationY.setInterpolator(new DecelerateInterpolator());
        tranlationY.start();
    }
 
    /**
     * 通过padding自动移动
     * @param paddingView
     * @param testView
     * @param isShowing
     */
    public static void translationY(View paddingView, View testView, boolean isShowing)
    {
        // testView must already be measured. With padding 10 and height 90 the offset is 100:
        // showing moves paddingView from 100 to 0, hiding moves it from 0 to 100.
        float testhight=testView.getMeasuredHeight();
        float paddingBottom=paddingView.getPaddingBottom()+testhight;
        ObjectAnimator tranlationY = ObjectAnimator.ofFloat(paddingView,
                "translationY",
                isShowing?paddingBottom:0,
                isShowing?0: paddingBottom);
        tranlationY.setDuration(500);
        tranlationY.setInterpolator(new DecelerateInterpolator());
        tranlationY.start();
    }
}
