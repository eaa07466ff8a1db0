// Part of the RongCloud IM stand-in (not served): one message as a transport carries it between clients -
// the conversation it belongs to, its sender, its type name and its encoded body.
package io.rong.imlib.standin;

public final class WireMessage {
    /** The type name of a recall: the body is the recalled message's uid. */
    public static final String RECALL = "RC:RcCmd";

    public final String uid;
    public final int conversationType;
    /** The receiving user (private) or the group id (group). */
    public final String targetId;
    public final String senderId;
    public final String objectName;
    public final byte[] content;
    public final long sentTime;
    public final String pushContent;
    public final String pushData;

    public WireMessage(String uid, int conversationType, String targetId, String senderId, String objectName,
                       byte[] content, long sentTime, String pushContent, String pushData) {
        this.uid = uid;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderId = senderId;
        this.objectName = objectName;
        this.content = content;
        this.sentTime = sentTime;
        this.pushContent = pushContent;
        this.pushData = pushData;
    }
}
