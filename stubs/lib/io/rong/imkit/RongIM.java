// Stand-in for the chat SDK's entry point (io.rong.imkit.RongIM), which no registry serves.
// It keeps the connection, the conversations and the group info provider in memory; nothing goes
// over the network. Tokens are accepted when they have the form the app's server stand-in issues:
// "rongtoken-<user id>". A received message or a connection status is reported only when a test
// calls simulateReceiveMessage or simulateConnectionStatus.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public static final String TOKEN_PREFIX = "rongtoken-";

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface OnReceiveMessageListener {
        void onReceived(Conversation.ConversationType conversationType, String targetId);
    }

    private static RongIM instance = new RongIM();

    private String connectedUserId;
    private RongIMClient.ConnectionStatusListener connectionStatusListener;
    private OnReceiveMessageListener receiveMessageListener;
    private GroupInfoProvider groupInfoProvider;
    private final List<Conversation> conversations = new ArrayList<Conversation>();
    private final Map<IUnReadMessageObserver, List<Conversation.ConversationType>> unReadObservers =
            new LinkedHashMap<IUnReadMessageObserver, List<Conversation.ConversationType>>();

    public static RongIM getInstance() {
        return instance;
    }

    /**
     * Answers on the calling thread before returning.
     */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (token != null && token.startsWith(TOKEN_PREFIX) && token.length() > TOKEN_PREFIX.length()) {
            instance.connectedUserId = token.substring(TOKEN_PREFIX.length());
            callback.onSuccess(instance.connectedUserId);
        } else {
            instance.connectedUserId = null;
            callback.onTokenIncorrect();
        }
    }

    public void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public void setGroupInfoProvider(GroupInfoProvider provider) {
        groupInfoProvider = provider;
    }

    public Group getGroupInfo(String groupId) {
        return groupInfoProvider == null ? null : groupInfoProvider.getGroupInfo(groupId);
    }

    // Settings for the chat screens and user infos: the stand-in has no chat screen that reads them.
    public void setCurrentUserInfo(UserInfo userInfo) {
    }

    public void setMessageAttachedUserInfo(boolean attached) {
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
    }

    public void setReadReceiptConversationTypes(Conversation.ConversationType... types) {
    }

    public void enableNewAndUnreadMessageIcons(boolean enabled) {
    }

    public void setInputPlugins(String... plugins) {
    }

    /**
     * The observer hears the unread count of the given types (all types when none are given) now
     * and on each change.
     */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... types) {
        unReadObservers.put(observer, Arrays.asList(types.length == 0 ? Conversation.ConversationType.values() : types));
        observer.onCountChanged(unreadCount(unReadObservers.get(observer)));
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unReadObservers.remove(observer);
    }

    /**
     * Newest first.
     */
    public List<Conversation> getConversationList() {
        return new ArrayList<Conversation>(conversations);
    }

    public void clearConversations(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> cleared = Arrays.asList(types);
        for (int i = conversations.size() - 1; i >= 0; i--) {
            if (cleared.contains(conversations.get(i).getConversationType())) {
                conversations.remove(i);
            }
        }
        notifyUnReadObservers();
    }

    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    /**
     * Opens rong://<package>/conversation/<type>?targetId=..&title=.. for the manifest to route,
     * and counts the conversation as read.
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Conversation conversation = findConversation(type, targetId);
        if (conversation != null && conversation.getUnreadMessageCount() > 0) {
            conversation.setUnreadMessageCount(0);
            notifyUnReadObservers();
        }
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private Conversation findConversation(Conversation.ConversationType type, String targetId) {
        for (Conversation conversation : conversations) {
            if (conversation.getConversationType() == type && conversation.getTargetId().equals(targetId)) {
                return conversation;
            }
        }
        return null;
    }

    private int unreadCount(List<Conversation.ConversationType> types) {
        int count = 0;
        for (Conversation conversation : conversations) {
            if (types.contains(conversation.getConversationType())) {
                count += conversation.getUnreadMessageCount();
            }
        }
        return count;
    }

    private void notifyUnReadObservers() {
        // A copy, as an observer may unbind itself while it is told.
        for (Map.Entry<IUnReadMessageObserver, List<Conversation.ConversationType>> entry :
                new ArrayList<Map.Entry<IUnReadMessageObserver, List<Conversation.ConversationType>>>(unReadObservers.entrySet())) {
            entry.getKey().onCountChanged(unreadCount(entry.getValue()));
        }
    }

    // ---- Test-only triggers and queries: the stand-in has no server that pushes anything. ----

    /**
     * Test-only: a message arrives in the given conversation (created when new, moved to the top),
     * raising its unread count by one; tells the receive listener and the unread observers.
     */
    public static void simulateReceiveMessage(Conversation.ConversationType type, String targetId) {
        Conversation conversation = instance.findConversation(type, targetId);
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
        } else {
            instance.conversations.remove(conversation);
        }
        instance.conversations.add(0, conversation);
        conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        if (instance.receiveMessageListener != null) {
            instance.receiveMessageListener.onReceived(type, targetId);
        }
        instance.notifyUnReadObservers();
    }

    /**
     * Test-only: the connection changes to the given status (e.g. KICKED_OFFLINE_BY_OTHER_CLIENT);
     * tells the connection status listener.
     */
    public static void simulateConnectionStatus(RongIMClient.ConnectionStatus status) {
        if (status != RongIMClient.ConnectionStatus.CONNECTED) {
            instance.connectedUserId = null;
        }
        if (instance.connectionStatusListener != null) {
            instance.connectionStatusListener.onChanged(status);
        }
    }

    /**
     * Test-only: the user id of the last accepted token, or null when not connected.
     */
    public static String getConnectedUserId() {
        return instance.connectedUserId;
    }

    /**
     * Test-only: forgets everything (connection, listeners, observers, conversations, group info
     * provider).
     */
    public static void resetForTest() {
        instance = new RongIM();
    }
}
