// Stand-in for the Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, served by no registry): peer and channel messaging over RtmTransport.
package io.agora.rtm;

/** A message: a text, or raw bytes with an optional text description. */
public class RtmMessage {
    private String text;
    private byte[] rawMessage;
    private long serverReceivedTs;

    RtmMessage(String text, byte[] rawMessage) {
        this.text = text;
        this.rawMessage = rawMessage;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public byte[] getRawMessage() {
        return rawMessage;
    }

    public void setRawMessage(byte[] rawMessage) {
        this.rawMessage = rawMessage;
    }

    /** When the transport took the message; 0 for a message not received. */
    public long getServerReceivedTs() {
        return serverReceivedTs;
    }

    /** What a receiver gets: its own copy, stamped with the time it was received. */
    static RtmMessage received(String text, byte[] raw) {
        RtmMessage message = new RtmMessage(text, raw == null ? null : raw.clone());
        message.serverReceivedTs = System.currentTimeMillis();
        return message;
    }
}
