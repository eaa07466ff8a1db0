// Stand-in for the Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, served by no registry): peer and channel messaging over RtmTransport.
package io.agora.rtm;

import backend.BackendLink;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The transport through the backend replacement's message relay (backend.MessageRoutes): the server routes peer and
 * channel messages, members and attributes between the clients of every process; this client long-polls its
 * mailbox and hands each event to the peer or channel member it is for.
 */
final class BackendRtmTransport extends RtmTransport {
    private final BackendLink link;
    private final Map<String, Peer> peers = new ConcurrentHashMap<>();
    private final Map<String, Member> members = new ConcurrentHashMap<>();

    BackendRtmTransport(BackendLink link) {
        this.link = link;
    }

    private Object post(String path, Object... pairs) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) fields.put((String) pairs[i], pairs[i + 1]);
        try {
            return link.post(path, fields);
        } catch (IOException e) {
            return null;
        }
    }

    private static String encode(byte[] raw) {
        return raw == null ? null : Base64.getEncoder().encodeToString(raw);
    }

    private void deliver(Map<String, Object> event) {
        String user = (String) event.get("user");
        String from = (String) event.get("from");
        String text = (String) event.get("text");
        byte[] raw = event.get("raw") == null ? null : Base64.getDecoder().decode((String) event.get("raw"));
        Object kind = event.get("kind");
        if ("peer".equals(kind) || "elsewhere".equals(kind)) {
            Peer peer = peers.get(user);
            if (peer == null) return;
            if ("peer".equals(kind)) peer.peerMessage(from, text, raw);
            else peer.loggedInElsewhere();
            return;
        }
        Member member = members.get(event.get("channel") + "/" + user);
        if (member == null) return;
        if ("channel".equals(kind)) member.channelMessage(from, text, raw);
        else if ("joined".equals(kind)) member.memberJoined(from);
        else if ("left".equals(kind)) member.memberLeft(from);
        else if ("count".equals(kind)) member.memberCount(((Number) event.get("count")).intValue());
        else if ("attributes".equals(kind)) {
            List<RtmChannelAttribute> attributes = new ArrayList<>();
            for (Object item : (List<?>) event.get("attributes")) {
                Map<?, ?> a = (Map<?, ?>) item;
                attributes.add(new RtmChannelAttribute((String) a.get("key"), (String) a.get("value"),
                        (String) a.get("by"), ((Number) a.get("time")).longValue()));
            }
            member.attributes(attributes);
        }
    }

    @Override
    public void login(String userId, Peer peer) {
        peers.put(userId, peer);
        link.listen(this::deliver);
        post("rtm/login", "user", userId);
    }

    @Override
    public void logout(String userId, Peer peer) {
        if (peers.remove(userId, peer)) post("rtm/logout", "user", userId);
    }

    @Override
    public int sendPeerMessage(String fromUserId, String toUserId, String text, byte[] raw) {
        Object code = post("rtm/peer", "from", fromUserId, "to", toUserId, "text", text, "raw", encode(raw));
        return code instanceof Number ? ((Number) code).intValue() : PEER_UNREACHABLE;
    }

    @Override
    public void join(String channelId, Member member) {
        members.put(channelId + "/" + member.userId(), member);
        link.listen(this::deliver);
        post("rtm/join", "channel", channelId, "user", member.userId());
    }

    @Override
    public void leave(String channelId, Member member) {
        if (members.remove(channelId + "/" + member.userId(), member)) {
            post("rtm/leave", "channel", channelId, "user", member.userId());
        }
    }

    @Override
    public List<String> members(String channelId) {
        List<String> ids = new ArrayList<>();
        try {
            Object list = link.get("rtm/members", "channel", channelId);
            if (list instanceof List) for (Object id : (List<?>) list) ids.add(String.valueOf(id));
        } catch (IOException ignored) {
            // Not reachable: no members known.
        }
        return ids;
    }

    @Override
    public void sendChannelMessage(String channelId, String fromUserId, String text, byte[] raw) {
        post("rtm/channel", "channel", channelId, "from", fromUserId, "text", text, "raw", encode(raw));
    }

    @Override
    public void setChannelAttributes(String channelId, String byUserId, Map<String, String> attributes) {
        post("rtm/attributes", "channel", channelId, "by", byUserId, "attributes", attributes);
    }
}
