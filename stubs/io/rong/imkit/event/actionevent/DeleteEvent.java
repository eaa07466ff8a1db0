// Stand-in for RongCloud IMKit's DeleteEvent (not served): messages deleted from a conversation.
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Conversation;

/**
 * Holds a deletion's conversation and message ids, set once when it is built.
 */
public class DeleteEvent {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final int[] messageIds;

    public DeleteEvent(Conversation.ConversationType conversationType, String targetId, int[] messageIds) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.messageIds = messageIds;
    }

    public Conversation.ConversationType getConversationType() { return conversationType; }
    public String getTargetId() { return targetId; }
    public int[] getMessageIds() { return messageIds; }
}
