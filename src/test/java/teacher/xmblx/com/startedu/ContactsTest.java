/*
 * Checks the contacts tab. Classes from the server appear as groups with member counts, and a
 * pull-to-refresh reloads them after the server data changes. Tapping a group opens a group chat
 * through a VIEW intent. The refresh is run by calling the swipe layout's private listener
 * directly.
 */
package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

import teacher.xmblx.com.startedu.activity.MainActivity;
import teacher.xmblx.com.startedu.activity.SingleChatActivity;
import teacher.xmblx.com.startedu.fragment.AddressFragment;

public class ContactsTest extends AppTest {

    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void contactsShowGroupsRefreshAndOpenGroupChat() throws Exception {
        loginTeacher();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        rebuildView(main, AddressFragment.class);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
        // Waits until both group rows are laid out, since row() reads children by position.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("舞蹈科-民族舞一对多", row(list, 0, R.id.group_name));
        assertEquals("12人", row(list, 0, R.id.group_count));
        assertEquals("美术科-素描基础", row(list, 1, R.id.group_name));
        assertEquals("4人", row(list, 1, R.id.group_count));

        // the server's data changes; pulling the list down reloads it
        server.db().getAsJsonArray("classes").get(1).getAsJsonObject().addProperty("class_name", "美术科-素描进阶");
        // Dropping this student record lowers the second class's count from 4 to 3, as the check
        // after the refresh shows.
        server.db().getAsJsonArray("students").remove(12);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.swipe);
        // The refresh listener is private, so reflection reads it; calling onRefresh runs what a
        // finished pull gesture would run.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> "美术科-素描进阶".equals(row(list, 1, R.id.group_name)));
        assertEquals("3人", row(list, 1, R.id.group_count));
        // The class-list request is sent with status 1.
        assertEquals("1", server.lastParams("classList").get("status"));

        list.getChildAt(0).performClick();
        Intent chat = nextStarted(main);
        Uri uri = chat.getData();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // Clearing the query compares only scheme, authority and path; targetId and title are
        // checked separately.
        assertEquals("rong://teacher.xmblx.com.startedu/conversation/group", uri.buildUpon().clearQuery().build().toString());
        assertEquals("101", uri.getQueryParameter("targetId"));
        assertEquals("舞蹈科-民族舞一对多", uri.getQueryParameter("title"));
        // The package manager resolves the URI, which proves the app's chat screen declares a
        // filter for it.
        assertEquals(SingleChatActivity.class.getName(),
                main.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
    }
}
