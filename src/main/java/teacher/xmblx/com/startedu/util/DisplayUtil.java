/*
 * Converts dp to pixels with the display density of the given context.
 */
package teacher.xmblx.com.startedu.util;

import android.content.Context;

/**
 * 尺寸单位转换
 */
public class DisplayUtil {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2Px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }
}
