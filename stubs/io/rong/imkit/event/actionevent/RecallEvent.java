// Stand-in for RongCloud IMKit's RecallEvent (not served): a message taken back by its sender.
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Conversation;

public class RecallEvent {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final int messageId;

    public RecallEvent(Conversation.ConversationType conversationType, String targetId, int messageId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.messageId = messageId;
    }

    public Conversation.ConversationType getConversationType() { return conversationType; }
    public String getTargetId() { return targetId; }
    public int getMessageId() { return messageId; }
}
