// Stand-in for the Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, served by no registry): peer and channel messaging over RtmTransport.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The transport between the clients of this process; the backend replacement's relay routes with it too. */
public final class LocalRtmTransport extends RtmTransport {
    private final Map<String, Peer> peers = new HashMap<>();
    private final Map<String, List<Member>> channels = new HashMap<>();
    private final Map<String, Map<String, RtmChannelAttribute>> attributes = new HashMap<>();

    @Override
    public void login(String userId, Peer peer) {
        Peer previous;
        synchronized (this) {
            previous = peers.put(userId, peer);
        }
        if (previous != null && previous != peer) previous.loggedInElsewhere();
    }

    @Override
    public synchronized void logout(String userId, Peer peer) {
        if (peers.get(userId) == peer) peers.remove(userId);
    }

    @Override
    public int sendPeerMessage(String fromUserId, String toUserId, String text, byte[] raw) {
        Peer peer;
        synchronized (this) {
            peer = peers.get(toUserId);
        }
        if (peer == null) return PEER_UNREACHABLE;
        peer.peerMessage(fromUserId, text, raw);
        return 0;
    }

    @Override
    public void join(String channelId, Member member) {
        List<Member> others;
        List<RtmChannelAttribute> current;
        int count;
        synchronized (this) {
            List<Member> list = channels.computeIfAbsent(channelId, k -> new ArrayList<>());
            if (list.contains(member)) return;
            others = new ArrayList<>(list);
            list.add(member);
            count = list.size();
            Map<String, RtmChannelAttribute> attrs = attributes.get(channelId);
            current = attrs == null ? new ArrayList<>() : new ArrayList<>(attrs.values());
        }
        for (Member other : others) {
            other.memberJoined(member.userId());
            other.memberCount(count);
        }
        member.memberCount(count);
        if (!current.isEmpty()) member.attributes(current);
    }

    @Override
    public void leave(String channelId, Member member) {
        List<Member> others;
        synchronized (this) {
            List<Member> list = channels.get(channelId);
            if (list == null || !list.remove(member)) return;
            others = new ArrayList<>(list);
            if (list.isEmpty()) channels.remove(channelId);
        }
        for (Member other : others) {
            other.memberLeft(member.userId());
            other.memberCount(others.size());
        }
    }

    @Override
    public synchronized List<String> members(String channelId) {
        List<String> ids = new ArrayList<>();
        List<Member> list = channels.get(channelId);
        if (list != null) {
            for (Member m : list) {
                if (!ids.contains(m.userId())) ids.add(m.userId());
            }
        }
        return ids;
    }

    @Override
    public void sendChannelMessage(String channelId, String fromUserId, String text, byte[] raw) {
        List<Member> targets;
        synchronized (this) {
            List<Member> list = channels.get(channelId);
            targets = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (Member m : targets) {
            if (!m.userId().equals(fromUserId)) m.channelMessage(fromUserId, text, raw);
        }
    }

    @Override
    public void setChannelAttributes(String channelId, String byUserId, Map<String, String> values) {
        List<Member> targets;
        List<RtmChannelAttribute> all;
        synchronized (this) {
            Map<String, RtmChannelAttribute> attrs = attributes.computeIfAbsent(channelId, k -> new LinkedHashMap<>());
            long now = System.currentTimeMillis();
            for (Map.Entry<String, String> e : values.entrySet()) {
                attrs.put(e.getKey(), new RtmChannelAttribute(e.getKey(), e.getValue(), byUserId, now));
            }
            all = new ArrayList<>(attrs.values());
            List<Member> list = channels.get(channelId);
            targets = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (Member m : targets) {
            m.attributes(all);
        }
    }
}
