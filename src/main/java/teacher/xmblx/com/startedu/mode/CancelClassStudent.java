/*
 * Holds one student row used in the CancelClassInfo group lists: avatar, name, type and three hour
 * values, all as strings with public fields and matching getters and setters.
 */
package teacher.xmblx.com.startedu.mode;

public class CancelClassStudent {

    public String avatar;
    public String student_name;
    public String hour;
    public String type;
    /**
     * The hour values are kept as text, so any sum or comparison needs parsing first, and that
     * parse fails on null or non-numeric strings.
     */
    public String hour_balance;
    public String hour_in;

    public String getAvatar() {
        return avatar;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getHour() {
        return hour;
    }

    public String getType() {
        return type;
    }

    public String getHour_balance() {
        return hour_balance;
    }

    public String getHour_in() {
        return hour_in;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setHour_balance(String hour_balance) {
        this.hour_balance = hour_balance;
    }

    public void setHour_in(String hour_in) {
        this.hour_in = hour_in;
    }
}
