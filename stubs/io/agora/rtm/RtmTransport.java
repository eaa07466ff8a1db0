// Stand-in for the Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, served by no registry): peer and channel messaging over RtmTransport.
package io.agora.rtm;

import java.util.List;
import java.util.Map;

/**
 * Carries RTM traffic between the clients: through the backend replacement ({@link BackendRtmTransport})
 * when the setting `ofo.base_url` names it, else {@link LocalRtmTransport}, which links the clients of
 * this process; another transport can be set in its place before the first client logs in. The backend
 * replacement routes with a LocalRtmTransport of its own, and sends room events through it.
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
        if (current == null) {
            backend.BackendLink link = backend.BackendLink.fromSetting();
            current = link == null ? new LocalRtmTransport() : new BackendRtmTransport(link);
        }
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
