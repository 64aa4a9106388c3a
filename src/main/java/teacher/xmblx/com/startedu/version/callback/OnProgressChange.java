/*
 * Callback interface that receives a progress value as a float.
 */
package teacher.xmblx.com.startedu.version.callback;

/**
 * 实现该接口，获取进度
 */
public interface OnProgressChange {

    void onProgressChange(float progress);
}
