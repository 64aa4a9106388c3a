/*
 * Wraps the RongIM chat SDK; most methods make a single call on RongIM.getInstance() to apply a
 * setting or register a listener or provider. The group provider and the user info methods read
 * app state from AppContext: group names and images come from the address list, and the current
 * user's info comes from the stored User. Being kicked offline is passed to the rest of the app as
 * a KickEvent on the default EventBus.
 */
package teacher.xmblx.com.startedu.util.rongyun;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.event.KickEvent;
import teacher.xmblx.com.startedu.mode.GroupMode;
import teacher.xmblx.com.startedu.mode.User;
import teacher.xmblx.com.startedu.util.LogUtil;

/**
 * The app's settings and calls on the chat SDK, one SDK call per method.
 */
public class RongUtil {

    //被其他设备踢下线时通知MainActivity
    public static void setConnectListener() {
        RongIM.getInstance().setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(RongIMClient.ConnectionStatus status) {
                // Only this status posts an event; all other connection changes are ignored.
                if (status == RongIMClient.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                    EventBus.getDefault().post(new KickEvent());
                }
            }
        });
    }

    //群组名称和头像取自通讯录的群组列表
    public static void registerGroupProvider() {
        RongIM.getInstance().setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupId) {
                // The address list is read on every lookup, so a refreshed list applies to later
                // lookups. A null list or an unknown id returns null.
                List<GroupMode> groups = AppContext.getInstance().getAddressList();
                if (groups != null) {
                    for (GroupMode group : groups) {
                        if (groupId.equals(group.getGroup_id())) {
                            return new Group(groupId, group.getGroup_name(), toUri(group.getGroup_img()));
                        }
                    }
                }
                return null;
            }
        });
    }

    public static void setMyExtensionModule() {
        // Passes the plugin names "image" and "camera" as strings.
        RongIM.getInstance().setInputPlugins("image", "camera");
    }

    public static void showMessageReadState() {
        // Enables read receipts for private and group conversations only.
        RongIM.getInstance().setReadReceiptConversationTypes(Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP);
    }

    public static void setMessageReceiverListener() {
        RongIM.getInstance().setOnReceiveMessageListener(new RongIM.OnReceiveMessageListener() {
            @Override
            public void onReceived(Conversation.ConversationType conversationType, String targetId) {
                // Received messages are only logged here.
                LogUtil.E("received " + conversationType.getName() + " " + targetId);
            }
        });
    }

    //未读消息数现在及每次变化时通知observer
    public static void bindUnReadCountListener(IUnReadMessageObserver observer) {
        // Counts unread messages across group, private, discussion and system conversations.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(observer,
                Conversation.ConversationType.GROUP, Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.DISCUSSION, Conversation.ConversationType.SYSTEM);
    }

    /**
     * Pairs with bindUnReadCountListener; the observer stays registered until this is called.
     */
    public static void unBindReadCountListener(IUnReadMessageObserver observer) {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(observer);
    }

    //切换账号后清除旧的群组会话
    public static void cleanGroupConversationList() {
        // Clears group conversations only; private and other types are kept.
        RongIM.getInstance().clearConversations(Conversation.ConversationType.GROUP);
    }

    //设置当前用户信息，消息携带用户信息，并刷新缓存
    public static void setUserInfoAttachAndRefresh() {
        User user = AppContext.getInstance().getUser();
        // toUri turns a missing head image into a null Uri instead of parsing null.
        UserInfo userInfo = new UserInfo(user.getUser_id(), user.getNickname(), toUri(user.getHead_img()));
        RongIM.getInstance().setCurrentUserInfo(userInfo);
        // Makes outgoing messages carry the sender's name and head image.
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    public static void showNewAndUnReadMessage() {
        RongIM.getInstance().enableNewAndUnreadMessageIcons(true);
    }

    //刷新缓存中当前用户的头像
    public static void refreshRongUserHead(String headUrl) {
        User user = AppContext.getInstance().getUser();
        // Takes the nickname from the stored User and the head image from the argument, so it
        // works before the stored User holds the new image.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(user.getUser_id(), user.getNickname(), toUri(headUrl)));
    }

    private static Uri toUri(String url) {
        // Guards against null, so a missing URL gives a null Uri instead of being passed to
        // Uri.parse.
        return url == null ? null : Uri.parse(url);
    }
}
