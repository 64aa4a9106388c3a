/*
 * Two button callbacks, one left and one right, each returning a boolean.
 */
package teacher.xmblx.com.startedu.util.dialog;

public interface ICenterDialogBack {
    boolean leftClock();

    boolean rightBack();
}
