/*
 * Describes one group by id, image, name and member count, all stored as private strings and
 * reached only through the getters and setters.
 */
package teacher.xmblx.com.startedu.mode;

public class GroupMode {
    private String group_id;
    private String group_img;
    private  String group_name;
    /**
     * The count is text, not a number, so showing it needs no conversion, but arithmetic on it
     * needs parsing, which fails on null or non-numeric values.
     */
    private String group_count;

    public String getGroup_id() {
        return group_id;
    }


    public String getGroup_img() {
        return group_img;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_count() {
        return group_count;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_img(String group_img) {
        this.group_img = group_img;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setGroup_count(String group_count) {
        this.group_count = group_count;
    }
}
