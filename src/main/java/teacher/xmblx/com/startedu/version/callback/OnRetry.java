/*
 * Callback interface with a single no-argument method that signals a retry.
 */
package teacher.xmblx.com.startedu.version.callback;

/**
 * 重试回调
 */
public interface OnRetry {


    void onRetry();
}
