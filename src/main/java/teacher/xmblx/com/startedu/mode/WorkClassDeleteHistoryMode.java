/*
 * Describes one history entry for a class: list id, image, name, add time, hour value and student
 * count, all private strings behind getters and setters. Unlike Student and User it is not
 * Serializable, so it cannot be passed where Java serialization is needed.
 */
package teacher.xmblx.com.startedu.mode;

public class WorkClassDeleteHistoryMode {
    private String list_id;
    private String class_img;
    private String class_name;
    /**
     * The add time is stored as raw text with no parsing, so its format is whatever was set.
     */
    private String addtime;
    private String class_hour;
    /**
     * The student count is text too, so totals across entries need each value parsed first.
     */
    private String student_count;

    public String getList_id() {
        return list_id;
    }

    public String getClass_img() {
        return class_img;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getClass_hour() {
        return class_hour;
    }

    public String getStudent_count() {
        return student_count;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public void setClass_img(String class_img) {
        this.class_img = class_img;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setClass_hour(String class_hour) {
        this.class_hour = class_hour;
    }

    public void setStudent_count(String student_count) {
        this.student_count = student_count;
    }
}
