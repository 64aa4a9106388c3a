/*
 * Read-only holder for one message's title, content and add time strings, exposed through getters
 * with no setters.
 */
package teacher.xmblx.com.startedu.mode;

/**
 * One notification of the teacher's message list.
 */
public class MessageMode {
    private String title;
    private String content;
    private String addtime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }
}
