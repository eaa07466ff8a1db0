// Stand-in for RongCloud Push's PushNotificationMessage (not served): one push as the app's push hooks see it.
package io.rong.push.notification;

import io.rong.imlib.model.Conversation;

/**
 * This stub is a plain holder that is not Parcelable, unlike RongCloud's PushNotificationMessage,
 * so it cannot be put into an Intent or Bundle as it is.
 */
public class PushNotificationMessage {
    private String pushId;
    private String notificationId;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderId;
    private String pushTitle;
    private String pushContent;
    private String pushData;
    private String channelId;

    public String getPushId() { return pushId; }
    public void setPushId(String pushId) { this.pushId = pushId; }
    public String getNotificationId() { return notificationId; }
    public void setNotificationId(String notificationId) { this.notificationId = notificationId; }
    public Conversation.ConversationType getConversationType() { return conversationType; }
    public void setConversationType(Conversation.ConversationType t) { this.conversationType = t; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public String getSenderId() { return senderId; }
    public void setSenderId(String senderId) { this.senderId = senderId; }
    public String getPushTitle() { return pushTitle; }
    public void setPushTitle(String pushTitle) { this.pushTitle = pushTitle; }
    public String getPushContent() { return pushContent; }
    public void setPushContent(String pushContent) { this.pushContent = pushContent; }
    public String getPushData() { return pushData; }
    public void setPushData(String pushData) { this.pushData = pushData; }
    public String getChannelId() { return channelId; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
}
