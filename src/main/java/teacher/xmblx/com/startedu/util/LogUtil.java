package teacher.xmblx.com.startedu.util;

import com.orhanobut.logger.Logger;

/**
 * 日志工具类
 */
public class LogUtil
{
    /**
     * Not read by any method here, so it does not switch logging on or off.
     */
    private static final boolean isShow = false;                        // 是否显示Log信息
    private static final String TAG = "LogUtil:";                       // 默认TAG
    
    public static void D(String message)
    {
        Logger.t(TAG);
        // Output depends on Logger, not on isShow; E logs nothing at all.
        Logger.d((Object) message.toString());
    }
    
    public static void T(String message)
    {
        Logger.t(TAG);
        Logger.json(message.toString());
    }
    
    public static void E(String message)
    {
    }
}
