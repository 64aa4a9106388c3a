// Stand-in for the chat SDK's conversation model (io.rong.imlib.model.Conversation), which no
// registry serves: one conversation the stand-in holds, and the conversation types.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    /**
     * The SDK has more types, such as CHATROOM; only four here.
     */
    public enum ConversationType {
        PRIVATE,
        DISCUSSION,
        GROUP,
        SYSTEM;

        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
