/*
 * Carries a single default hour value as a string behind a getter and setter.
 */
package teacher.xmblx.com.startedu.mode;

public class ClassDefNumber {
    private String default_hour;

    public String getDefault_hour() {
        return default_hour;
    }

    public void setDefault_hour(String default_hour) {
        this.default_hour = default_hour;
    }
}
