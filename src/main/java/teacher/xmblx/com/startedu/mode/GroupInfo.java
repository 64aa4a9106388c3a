/*
 * Holds a group's name and image string, both private and reached only through the getters and
 * setters.
 */
package teacher.xmblx.com.startedu.mode;

public class GroupInfo {
    private String group_name;
    private String group_img;

    public String getGroup_img() {
        return group_img;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setGroup_img(String group_img) {
        this.group_img = group_img;
    }
}
