// Stand-in for RongCloud IMKit's RefreshEvent (not served): a conversation whose rows should be shown again.
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Conversation;

public class RefreshEvent {
    private final Conversation.ConversationType conversationType;
    private final String targetId;

    public RefreshEvent(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public Conversation.ConversationType getConversationType() { return conversationType; }
    public String getTargetId() { return targetId; }
}
