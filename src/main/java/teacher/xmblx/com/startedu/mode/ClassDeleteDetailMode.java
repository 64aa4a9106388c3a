/*
 * Declares a class with no fields or methods of its own.
 */
package teacher.xmblx.com.startedu.mode;

public class ClassDeleteDetailMode {
}
