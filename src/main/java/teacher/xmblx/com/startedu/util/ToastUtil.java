/*
 * Shows a centred custom toast for a chosen time, keeping at most one visible. A new call cancels
 * the previous toast. The static toast and showCount are shared by every call and its delayed hide
 * task, so only the latest call's task hides the toast.
 */
package teacher.xmblx.com.startedu.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.app.MyApplication;

/**
 * Toast显示和统一控制
 */
public class ToastUtil
{
    // 上一个toast对象
    private static Toast toast = null;

    /** 当前执行次数 **/
    private static int showCount = 1;

    public static View getToastView(final String msg)
    {
        // The root of R.layout.toast must be a TextView, or this cast fails.
        TextView toast = (TextView) LayoutInflater.from(MyApplication.getInstance().getBaseContext())
                .inflate(R.layout.toast, null);
        toast.setText(msg);
        return toast;
    }

    /**
     * Toast显示
     *
     * @param content
     */
    public static void showToast(final String content)
    {
        showToastLong(content, 1500);
    }

    /**
     * toast显示时间可调
     *
     * @param content
     * @param time
     *            时间以毫秒位单位
     */
    public static void showToastLong(final String content, final long time)
    {
        // Trace: call A finds no toast and leaves the count at 1. Call B 500 ms later cancels A
        // and raises it to 2. A's task at 1500 ms only lowers it to 1, and B's task at 2000 ms
        // cancels B and clears the field.
        if (toast != null)
        {
            toast.cancel();
            showCount++;
        }

        final View view = getToastView(content);
        toast = new Toast(MyApplication.getInstance().getBaseContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // After the given time the toast is cancelled only when no newer call is still pending,
        // i.e. the count is back to 1.
        view.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (toast != null && showCount == 1)
                {
                    toast.cancel();
                    toast = null;
                }
                else
                {
                    showCount--;
                }
            }
        }, time);
    }
}
