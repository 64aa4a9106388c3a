/*
 * Static string checks: null-or-empty, and an 11-digit number that starts with 1.
 */
package teacher.xmblx.com.startedu.util;

/**
 * 常用判断
 */
public class MyUtils {

    /**
     * 字符串是否为空（null 或长度为 0）
     */
    public static boolean isEmptyString(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 是否为手机号：1 开头的 11 位数字
     */
    public static boolean isMobileNum(String mobile) {
        // matches() must cover the whole string, so "12345678901" passes while input with spaces
        // or a leading plus sign fails.
        return mobile != null && mobile.matches("1\\d{10}");
    }
}
