/*
 * Listener with one boolean-returning method per button, left and right.
 */
package teacher.xmblx.com.startedu.util.dialog;

public interface OnCerterDialogButtonClick {

    boolean onLeftButtonClicked();

    boolean onRightButtonClicked();

}
