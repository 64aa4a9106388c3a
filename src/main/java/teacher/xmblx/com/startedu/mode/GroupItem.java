/*
 * Holds one group member's name and avatar; it is Serializable, and both fields are strings, so
 * instances serialize with no extra work.
 */
package teacher.xmblx.com.startedu.mode;

import java.io.Serializable;

public class GroupItem implements Serializable {
    private String student_name;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setStudent_name(String student_name) {

        this.student_name = student_name;
    }
}
