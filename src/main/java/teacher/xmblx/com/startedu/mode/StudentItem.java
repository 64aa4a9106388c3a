/*
 * Holds one student's id, name, avatar, phone number and hour figures (balance, in, out and
 * leave), all as private strings behind getters and setters. The fields start null, and nothing
 * checks or parses them.
 */
package teacher.xmblx.com.startedu.mode;

public class StudentItem {
    private String student_id;
    private String student_name;
    private String avatar;
    private String hour_balance;
    private String hour_in;
    private String hour_out;
    private String telephone;

    public String getStudent_id() {
        return student_id;
    }

    /**
     * Works on leave_hour, which is declared further down among the methods, not with the other
     * fields.
     */
    public String getLeave_hour() {
        return leave_hour;
    }

    public void setLeave_hour(String leave_hour) {
        this.leave_hour = leave_hour;
    }

    /**
     * Unlike the other hour fields it is set by its own setter above; it stays null until that
     * setter runs.
     */
    private String leave_hour;

    public String getStudent_name() {
        return student_name;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The hour figures are text, and nothing here keeps balance, in and out consistent with each
     * other.
     */
    public String getHour_balance() {
        return hour_balance;
    }

    public String getHour_in() {
        return hour_in;
    }

    public String getHour_out() {
        return hour_out;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHour_balance(String hour_balance) {
        this.hour_balance = hour_balance;
    }

    public void setHour_in(String hour_in) {
        this.hour_in = hour_in;
    }

    public void setHour_out(String hour_out) {
        this.hour_out = hour_out;
    }
}
