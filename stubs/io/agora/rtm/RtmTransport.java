// Stand-in for the Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, served by no registry): peer and channel messaging over RtmTransport.
package io.agora.rtm;

import java.util.List;
import java.util.Map;

/**
 * Carries RTM traffic between the clients. The default, {@link LocalRtmTransport}, links the clients of
 * this process; a network transport that links processes through a server can be set in its place
 * before the first client logs in. A server side (the backend replacement) sends channel messages and
 * sets channel attributes through the same methods.
 */
public abstract class RtmTransport {
    /** Result of a peer message whose peer is not logged in. */
    public static final int PEER_UNREACHABLE = 3;

    /** A logged-in user. */
    public interface Peer {
        void peerMessage(String fromUserId, String text, byte[] raw);

        /** The same user logged in from another client. */
        void loggedInElsewhere();
    }

    /** A user in a channel. */
    public interface Member {
        String userId();

        void channelMessage(String fromUserId, String text, byte[] raw);

        void memberJoined(String userId);

        void memberLeft(String userId);

        void memberCount(int count);

        void attributes(List<RtmChannelAttribute> attributes);
    }

    private static RtmTransport current;

    public static synchronized RtmTransport get() {
        if (current == null) current = new LocalRtmTransport();
        return current;
    }

    public static synchronized void set(RtmTransport transport) {
        current = transport;
    }

    public abstract void login(String userId, Peer peer);

    public abstract void logout(String userId, Peer peer);

    /** Returns 0 once delivered, or {@link #PEER_UNREACHABLE}. */
    public abstract int sendPeerMessage(String fromUserId, String toUserId, String text, byte[] raw);

    public abstract void join(String channelId, Member member);

    public abstract void leave(String channelId, Member member);

    public abstract List<String> members(String channelId);

    /** Sends a message to every member of the channel but its sender. */
    public abstract void sendChannelMessage(String channelId, String fromUserId, String text, byte[] raw);

    /** Adds or replaces attributes of the channel and tells every member the whole set. */
    public abstract void setChannelAttributes(String channelId, String byUserId, Map<String, String> attributes);
}
