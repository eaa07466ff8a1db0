// Stand-in for RongCloud IMKit's UiMessage (not served): a message as a row of the conversation screen, with
// its sender's user info and the row's selection state.
package io.rong.imkit.model;

import java.util.Map;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * Wraps one Message and forwards its getters to it. Each getUserInfo call looks the sender up
 * again in RongUserInfoManager. getNickname uses the alias first, then the name, then the raw
 * sender id.
 */
public class UiMessage {
    private Message message;
    private boolean selected;

    public UiMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() { return message; }
    public void setMessage(Message message) { this.message = message; }
    public MessageContent getContent() { return message.getContent(); }
    public String getTargetId() { return message.getTargetId(); }
    public Conversation.ConversationType getConversationType() { return message.getConversationType(); }
    public Message.MessageDirection getMessageDirection() { return message.getMessageDirection(); }
    public int getMessageId() { return message.getMessageId(); }
    public String getUId() { return message.getUId(); }
    public String getSenderUserId() { return message.getSenderUserId(); }
    public long getSentTime() { return message.getSentTime(); }
    public String getObjectName() { return message.getObjectName(); }
    public Map<String, String> getExpansion() { return message.getExpansion(); }
    public boolean isDestruct() { return message.getContent() != null && message.getContent().isDestruct(); }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }

    /** The sender as the app's user info provider knows it. */
    public UserInfo getUserInfo() {
        return RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
    }

    public String getNickname() {
        UserInfo info = getUserInfo();
        if (info == null) return message.getSenderUserId();
        return info.getAlias() != null ? info.getAlias() : info.getName();
    }
}
