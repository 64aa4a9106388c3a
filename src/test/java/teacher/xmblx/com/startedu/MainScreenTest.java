/*
 * Tests the main screen: its three tabs and title bar, and the background work started on open
 * (group list, chat connection as the logged-in user, version-check service). It also covers the
 * unread badge and the kick-off dialog. Further cases are token renewal after a rejected chat
 * token, double back to exit, and removal of group chats left from another account. Chat events
 * are pushed in through RongIM's simulate calls, and started activities are drained with
 * nextStarted in start order.
 */
package teacher.xmblx.com.startedu;

import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import teacher.xmblx.com.startedu.activity.KickActivity;
import teacher.xmblx.com.startedu.activity.LoginActivity;
import teacher.xmblx.com.startedu.activity.MainActivity;
import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.util.SPUtil;
import teacher.xmblx.com.startedu.version.VersionParams;
import teacher.xmblx.com.startedu.version.VersionService;

public class MainScreenTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenTabsGroupsChatBadgeUpdateAndKick() {
        loginTeacher();
        // Storage permissions are granted before the screen opens; the version service it starts
        // is awaited below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(INTERNET, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        View titleBar = main.findViewById(R.id.base_title_bar);
        assertEquals(3, tabs.getTabCount());
        assertEquals("星聊吧", text(tabs.getTabAt(0).getCustomView(), R.id.tab_tv));
        assertEquals("工作台", text(tabs.getTabAt(2).getCustomView(), R.id.tab_tv));
        // The pager opens on the middle page, and the title matches it.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("通讯录", main.getTitleView().getText().toString());
        tabs.getTabAt(2).select();
        // The workbench tab hides the shared title bar; going back to the first tab shows it and
        // changes the title.
        assertEquals(View.GONE, titleBar.getVisibility());
        tabs.getTabAt(0).select();
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        assertEquals("星聊吧", main.getTitleView().getText().toString());

        // groups, chat connection with the server's token, and the update flow for version 2.0 > 1.0
        waitFor(() -> AppContext.getInstance().getAddressList().size() == 2 && "1".equals(RongIM.getConnectedUserId())
                && shadowOf(main).peekNextStartedService() != null);
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(VersionService.class.getName(), service.getComponent().getClassName());
        VersionParams params = (VersionParams) service.getSerializableExtra("VERSION_PARAMS_KEY");
        // The download URL is built from the server's base URL, so only the path after it is
        // fixed.
        assertEquals(server.baseUrl() + "files/app.apk", params.getDownloadUrl());

        TextView badge = (TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.message_count);
        // The badge is hidden while nothing is unread.
        assertEquals(View.GONE, badge.getVisibility());
        RongIM.simulateReceiveMessage(Conversation.ConversationType.GROUP, "101");
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        // Group and private unread counts add up: 1 + 98 = 99, shown as 99.
        for (int i = 1; i < 99; i++) RongIM.simulateReceiveMessage(Conversation.ConversationType.PRIVATE, "2");
        assertEquals("99", badge.getText().toString());
        RongIM.simulateReceiveMessage(Conversation.ConversationType.GROUP, "101");
        // The hundredth unread message exceeds 99, and the badge shows 99+.
        assertEquals("99+", badge.getText().toString());
        RongIM.getInstance().startConversation(main, Conversation.ConversationType.GROUP, "101", "t");
        RongIM.getInstance().startConversation(main, Conversation.ConversationType.PRIVATE, "2", "t");
        // Opening both conversations clears all unread, so the badge hides again.
        assertEquals(View.GONE, badge.getVisibility());
        // Drains the two conversation intents so the kick screen's intent is next.
        nextStarted(main);
        nextStarted(main);

        RongIM.simulateConnectionStatus(RongIMClient.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        Intent kickIntent = nextStarted(main);
        assertEquals(KickActivity.class.getName(), kickIntent.getComponent().getClassName());
        KickActivity kick = Robolectric.buildActivity(KickActivity.class, kickIntent).setup().get();
        kick.findViewById(R.id.btn_Confirm).performClick();
        // Confirming the kick finishes the main screen as well as the dialog, then opens login.
        assertTrue(main.isFinishing());
        assertTrue(kick.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(kick).getComponent().getClassName());
    }

    @Test
    public void incorrectTokenFetchesNewOneAndBackTwiceExits() throws Exception {
        loginTeacher();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "1".equals(RongIM.getConnectedUserId()));
        Map<String, String> before = server.lastParams("getTokenByRongCloud");
        // connectRongIM is private, so reflection calls it. With this token the connection drops
        // and the user id is null. A fresh getTokenByRongCloud request then goes out, and the app
        // reconnects as user 1.
        Method connect = MainActivity.class.getDeclaredMethod("connectRongIM", String.class);
        connect.setAccessible(true);
        connect.invoke(main, "expired");
        assertNull(RongIM.getConnectedUserId());
        waitFor(() -> server.lastParams("getTokenByRongCloud") != before && "1".equals(RongIM.getConnectedUserId()));

        main.onBackPressed();
        // The first back only shows a hint and keeps the screen; the second finishes it.
        assertEquals("双击退出应用", latestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void accountChangeClearsOldGroupChats() {
        // These conversations arrive while another account is stored.
        SPUtil.setAccoount("13900139000");
        RongIM.simulateReceiveMessage(Conversation.ConversationType.GROUP, "201");
        RongIM.simulateReceiveMessage(Conversation.ConversationType.PRIVATE, "9");
        SPUtil.setAccoount("13800138000");
        loginTeacher();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Conversation> left = RongIM.getInstance().getConversationList();
        // After the switch only the private conversation is left; the group one is removed.
        assertEquals(1, left.size());
        assertEquals(Conversation.ConversationType.PRIVATE, left.get(0).getConversationType());
        // The badge counts the one remaining private message.
        assertEquals("1", ((TextView) main.findViewById(R.id.message_count)).getText().toString());
    }
}
