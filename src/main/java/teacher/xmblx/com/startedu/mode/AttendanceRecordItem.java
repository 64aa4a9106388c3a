/*
 * Holds one date label together with a list of per-student entries, each entry carrying a type, an
 * hour value, an add time, an avatar and a student name as plain strings. The outer object owns
 * the list, and the entries are built as inner-class instances tied to it.
 */
package teacher.xmblx.com.startedu.mode;

import java.util.ArrayList;
import java.util.List;

public class AttendanceRecordItem {

    public String date_str;
    /**
     * Starts as an empty list, so getData returns a non-null list until setData is called with
     * null.
     */
    public List<Data> data = new ArrayList<>();

    /**
     * Non-static inner class, so each Data needs an enclosing AttendanceRecordItem (outer.new
     * Data()) when created by hand.
     */
    public class Data {
        public String type;

        public String getType() {
            return type;
        }

        public String getHour() {
            return hour;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getStudent_name() {
            return student_name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public String hour;
        public String addtime;
        public String avatar;
        public String student_name;




    }

    public List<Data> getData() {
        return data;
    }

    public String getDate_str() {
        return date_str;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getData.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }
}
