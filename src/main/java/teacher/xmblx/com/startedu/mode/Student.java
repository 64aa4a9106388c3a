/*
 * Holds one student's id, name, head image, class totals and four status flags, along with a
 * selection mark. The fields are public, so they can be set directly or through the getters and
 * setters. It is Serializable, and every field is a String or Boolean, so instances serialize as a
 * whole.
 */
package teacher.xmblx.com.startedu.mode;

import java.io.Serializable;

public class Student implements Serializable {

    /**
     * A boxed Boolean that starts false, but setCheck(null) can store null, and unboxing it in an
     * if then throws NullPointerException.
     */
    public Boolean isCheck = false ;
    /**
     * The four status flags are strings rather than booleans, so tests on them must compare text
     * values.
     */
    public String is_stop;
    public String is_leave;
    public String is_cancel;
    public String is_pujike;
    public String student_name;
    public String student_id;
    public String head_img;
    public String class_total;
    public String class_have;

    public Student() {
    }

    public String getIs_stop() {
        return is_stop;
    }

    public void setIs_stop(String is_stop) {
        this.is_stop = is_stop;
    }

    public String getIs_leave() {
        return is_leave;
    }

    public void setIs_leave(String is_leave) {
        this.is_leave = is_leave;
    }

    public String getIs_cancel() {
        return is_cancel;
    }

    public void setIs_cancel(String is_cancel) {
        this.is_cancel = is_cancel;
    }

    public String getIs_pujike() {
        return is_pujike;
    }

    public void setIs_pujike(String is_pujike) {
        this.is_pujike = is_pujike;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    /**
     * These accessors read and write the head_img field even though their names say student_head.
     */
    public String getStudent_head() {
        return head_img;
    }

    public void setStudent_head(String student_head) {
        this.head_img = student_head;
    }

    public String getClass_total() {
        return class_total;
    }

    public void setClass_total(String class_total) {
        this.class_total = class_total;
    }

    /**
     * Like class_total, this is a string, so any count arithmetic needs parsing first.
     */
    public String getClass_have() {
        return class_have;
    }

    public void setClass_have(String class_have) {
        this.class_have = class_have;
    }


    public Boolean getCheck() {
        return isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }
}
