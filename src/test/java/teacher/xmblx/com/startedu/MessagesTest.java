/*
 * Checks the notification list. A teacher's notifications load in pages of 100 with a footer row,
 * and reaching the footer fetches the next page. A teacher with none sees the empty view instead
 * of the list.
 */
package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;

import teacher.xmblx.com.startedu.activity.MessageListActivity;

public class MessagesTest extends AppTest {

    @Test
    public void listsTheTeachersNotificationsPagedOrTheEmptyView() {
        loginTeacher();
        JsonArray messages = server.db().getAsJsonArray("messages");
        // Adds 100 copies of one stored notification so that a second page exists.
        for (int i = 0; i < 100; i++) messages.add(messages.get(11));
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        // The first page holds 100 of teacher 1's 112 notifications, and the footer row follows them.
        assertEquals(101, list.getAdapter().getItemCount());
        assertEquals("1", server.lastParams("getMessageList").get("page"));
        assertEquals("100", server.lastParams("getMessageList").get("pageSize"));
        View row = list.getChildAt(0);
        assertEquals("通知1", ((TextView) row.findViewById(R.id.tvTitleForMessageItem)).getText().toString());
        assertEquals("2024-05-19 09:00", ((TextView) row.findViewById(R.id.tvTimeForMessageItem)).getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        // While rows exist, the empty view is kept invisible rather than gone.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.emptyview).getVisibility());
        // Scrolling to the footer loads page 2 with the other 12.
        list.smoothScrollToPosition(100);
        // 112 notifications plus the footer make 113 items.
        waitFor(() -> list.getAdapter().getItemCount() == 113);
        assertEquals("2", server.lastParams("getMessageList").get("page"));

        // Logs in as a second teacher, user id 2, who has no notifications.
        login("13900139000", "654321");
        MessageListActivity empty = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        final View emptyView = empty.findViewById(R.id.emptyview);
        waitFor(() -> emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.recycler_view).getVisibility());
        // The request is filtered by the logged-in user's id.
        assertEquals("2", server.lastParams("getMessageList").get("user_id"));
    }
}
