/*
 * Checks the request layer. The login form sends exactly three fields with an empty token, and
 * later requests carry the token the login returned. A server error reply surfaces its message as
 * a toast. A field of the wrong JSON type is skipped without losing the rest of the user.
 */
package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonArray;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import teacher.xmblx.com.startedu.activity.ClassStudentsActivity;
import teacher.xmblx.com.startedu.mode.User;

public class HttpMethodsTest extends AppTest {

    @Test
    public void requestsCarryTheTokenAndAFailedReplyShowsTheServersDetail() {
        loginTeacher();
        Map<String, String> form = server.lastParams("login");
        assertEquals("", form.get("token"));
        assertEquals("13800138000", form.get("tel"));
        assertEquals("123456", form.get("password"));
        // The three fields are token, tel and password.
        assertEquals(3, form.size());

        Robolectric.buildActivity(ClassStudentsActivity.class,
                new Intent().putExtra("class_id", "999").putExtra("title", "x")).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Class 999 is not in the server data, so the toast text comes from the error reply.
        assertEquals("班级不存在", ShadowToast.getTextOfLatestToast());
        Map<String, String> query = server.lastParams("classStudentList");
        assertEquals("tk-1", query.get("token"));
        assertEquals("999", query.get("class_id"));
        assertEquals("1", query.get("page"));
    }

    @Test
    public void aWronglyTypedValueIsSkippedAndTheRestParses() {
        // brief_content becomes an array where the user parser expects a string.
        server.teacher("13800138000").add("brief_content", new JsonArray());
        User user = loginTeacher();
        assertEquals("", user.getBrief_content());
        assertEquals("王老师", user.getNickname());
        assertEquals("1", user.getUser_id());
        assertEquals("13800138000", user.getTel());
    }
}
