/*
 * Unchecked exception for failed server calls. It is built either from a message or from one of
 * the numeric codes 1000–1004, which getApiExceptionMessage turns into Chinese text for display.
 */
package teacher.xmblx.com.startedu.api;

public class ApiException extends RuntimeException {
    public static final int Unknown_Error = 1000;
    public static final int Parameter_Error = 1001;
    public static final int Visit_Error = 1002;
    public static final int DB_Error = 1003;
    public static final int Token_Error = 1004;


    /**
     * Delegates to the String constructor, so new ApiException(Token_Error), for example, carries
     * the token-validation message instead of a number.
     */
    public ApiException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 根据错误码转换为给用户显示的错误信息
     *
     * @param code 错误码
     * @return 错误信息
     */
    private static String getApiExceptionMessage(int code) {
        String message = "";
        switch (code) {
            case Parameter_Error:
                message = "请求参数错误";
                break;
            case Visit_Error:
                message = "访问无效";
                break;
            case DB_Error:
                message = "数据库操作错误";
                break;
            case Unknown_Error:
                message = "未知错误";
                break;
            case Token_Error:
                message = "toke验证失效";
                break;
            // Any code outside the five constants gets the same text as Unknown_Error.
            default:
                message = "未知错误";
                break;
        }
        return message;
    }
}
