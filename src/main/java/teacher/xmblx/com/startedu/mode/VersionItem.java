package teacher.xmblx.com.startedu.mode;

/**
 * The newest app version on the server; force "1" makes the update mandatory.
 */
public class VersionItem {
    private String appVersion;
    private String describe;
    private String url;
    /**
     * This is a string, so compare it with "1" using equals rather than as a number.
     */
    private String force;

    public String getAppVersion() {
        return appVersion;
    }

    public String getDescribe() {
        return describe;
    }

    public String getUrl() {
        return url;
    }

    public String getForce() {
        return force;
    }
}
