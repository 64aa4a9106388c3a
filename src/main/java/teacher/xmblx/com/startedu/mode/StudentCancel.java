/*
 * Holds a student's name, head image and two class counts as private strings, reached only through
 * the getters and setters.
 */
package teacher.xmblx.com.startedu.mode;

public class StudentCancel {

    private String student_name;
    /**
     * Unlike Student, this class has its own field named student_head, so the accessor names match
     * it directly.
     */
    private String student_head;
    private String class_total;
    private String class_have;

    public String getStudent_name() {
        return student_name;
    }

    public String getStudent_head() {
        return student_head;
    }

    public String getClass_total() {
        return class_total;
    }

    public String getClass_have() {
        return class_have;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public void setStudent_head(String student_head) {
        this.student_head = student_head;
    }

    public void setClass_total(String class_total) {
        this.class_total = class_total;
    }

    public void setClass_have(String class_have) {
        this.class_have = class_have;
    }
}
