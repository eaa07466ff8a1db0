// Stand-in for RongCloud IMLib's Message (not served): one message of a conversation with its ids, times,
// direction, statuses and content, as the IM stores it and hands it to the app.
package io.rong.imlib.model;

import java.util.HashMap;
import java.util.Map;

public class Message {
    public enum MessageDirection {
        SEND(1), RECEIVE(2);

        private final int value;

        MessageDirection(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    public enum SentStatus {
        SENDING(10), FAILED(20), SENT(30), RECEIVED(40), READ(50), DESTROYED(60), CANCELED(70);

        private final int value;

        SentStatus(int value) { this.value = value; }

        public int getValue() { return value; }

        public static SentStatus setValue(int value) {
            for (SentStatus s : values()) if (s.value == value) return s;
            return SENDING;
        }
    }

    /** Bit flags of what the receiver did with the message. */
    public static class ReceivedStatus {
        private static final int READ = 1, LISTENED = 2, DOWNLOADED = 4, RETRIEVED = 8, MULTIPLE = 16;
        private int flag;

        public ReceivedStatus(int flag) { this.flag = flag; }

        public int getFlag() { return flag; }
        public boolean isRead() { return (flag & READ) != 0; }
        public void setRead() { flag |= READ; }
        public boolean isListened() { return (flag & LISTENED) != 0; }
        public void setListened() { flag |= LISTENED; }
        public boolean isDownload() { return (flag & DOWNLOADED) != 0; }
        public void setDownload() { flag |= DOWNLOADED; }
        public boolean isRetrieved() { return (flag & RETRIEVED) != 0; }
        public boolean isMultipleReceive() { return (flag & MULTIPLE) != 0; }
    }

    private int messageId;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String channelId;
    private MessageDirection messageDirection;
    private String senderUserId;
    private ReceivedStatus receivedStatus = new ReceivedStatus(0);
    private SentStatus sentStatus;
    private long receivedTime;
    private long sentTime;
    private String objectName;
    private MessageContent content;
    private String extra;
    private String uId;
    private MessagePushConfig messagePushConfig;
    private Map<String, String> expansion;

    public Message() {
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message m = new Message();
        m.targetId = targetId;
        m.conversationType = type;
        m.content = content;
        return m;
    }

    public int getMessageId() { return messageId; }
    public void setMessageId(int messageId) { this.messageId = messageId; }
    public Conversation.ConversationType getConversationType() { return conversationType; }
    public void setConversationType(Conversation.ConversationType conversationType) { this.conversationType = conversationType; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public String getChannelId() { return channelId; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public MessageDirection getMessageDirection() { return messageDirection; }
    public void setMessageDirection(MessageDirection messageDirection) { this.messageDirection = messageDirection; }
    public String getSenderUserId() { return senderUserId; }
    public void setSenderUserId(String senderUserId) { this.senderUserId = senderUserId; }
    public ReceivedStatus getReceivedStatus() { return receivedStatus; }
    public void setReceivedStatus(ReceivedStatus receivedStatus) { this.receivedStatus = receivedStatus; }
    public SentStatus getSentStatus() { return sentStatus; }
    public void setSentStatus(SentStatus sentStatus) { this.sentStatus = sentStatus; }
    public long getReceivedTime() { return receivedTime; }
    public void setReceivedTime(long receivedTime) { this.receivedTime = receivedTime; }
    public long getSentTime() { return sentTime; }
    public void setSentTime(long sentTime) { this.sentTime = sentTime; }
    public String getObjectName() { return objectName; }
    public void setObjectName(String objectName) { this.objectName = objectName; }
    public MessageContent getContent() { return content; }
    public void setContent(MessageContent content) { this.content = content; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    /** The message's unique id across clients. */
    public String getUId() { return uId; }
    public void setUId(String uId) { this.uId = uId; }
    public MessagePushConfig getMessagePushConfig() { return messagePushConfig; }
    public void setMessagePushConfig(MessagePushConfig messagePushConfig) { this.messagePushConfig = messagePushConfig; }
    public Map<String, String> getExpansion() { return expansion; }
    public void setExpansion(Map<String, String> expansion) { this.expansion = expansion == null ? null : new HashMap<>(expansion); }
    /** Whether the expansion travels with the message when it is sent. */
    private boolean canIncludeExpansion;
    public boolean getCanIncludeExpansion() { return canIncludeExpansion; }
    public void setCanIncludeExpansion(boolean canIncludeExpansion) { this.canIncludeExpansion = canIncludeExpansion; }
}
