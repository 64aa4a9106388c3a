/*
 * Positions a dialog can take; the edit dialogs set only CENTER.
 */
package teacher.xmblx.com.startedu.util.dialog;

/**
 * 对话框出现动画对应位置枚举值
 */
public enum DialogLocation {

    CENTER, DOWN, TOP, LOADING, CENTER_VIEW

}
