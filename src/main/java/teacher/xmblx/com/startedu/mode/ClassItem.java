package teacher.xmblx.com.startedu.mode;

/**
 * One of the teacher's classes as the class picker lists it.
 */
public class ClassItem {
    /**
     * There are no setters, so these values are only read through the getters.
     */
    private String class_id;
    private String class_name;

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }
}
