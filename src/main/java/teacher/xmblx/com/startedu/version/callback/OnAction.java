/*
 * Callback interface with a single no-argument method that signals an action.
 */
package teacher.xmblx.com.startedu.version.callback;

/**
 * 操作回调
 */
public interface OnAction {

    void onAction();
}
