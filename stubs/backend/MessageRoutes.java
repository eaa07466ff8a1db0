// Part of the stand-in for the app's backend (see BackendServer): the relay of the IM and room-signalling
// stand-ins (RongCloud IM, Agora RTM). Each connected client has a mailbox that it long-polls (msg/poll); the
// IM routing is the IM stand-in's InMemoryTransport (a group's message to the pair its id names) and the RTM
// routing its LocalRtmTransport, both kept here, so messages between clients of any process pass through this server. The IM token is the account's
// rongcloud_token; a token no account holds is refused.
package backend;

import io.agora.rtm.LocalRtmTransport;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmTransport;
import io.rong.imlib.standin.InMemoryTransport;
import io.rong.imlib.standin.WireMessage;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

final class MessageRoutes {
    final InMemoryTransport im;
    final RtmTransport rtm = new LocalRtmTransport();
    private final Map<String, LinkedBlockingQueue<Map<String, Object>>> mailboxes = new ConcurrentHashMap<>();
    private final Map<String, RtmTransport.Peer> peers = new ConcurrentHashMap<>();
    private final Map<String, RtmTransport.Member> members = new ConcurrentHashMap<>();
    /** Pushes (FCM data messages, which can't be sent through Google here) go to the user's IM client; kept until it connects. */
    private final Map<String, String> imClients = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> pushes = new ConcurrentHashMap<>();

    MessageRoutes(BackendServer server) {
        im = new InMemoryTransport(group -> SocialRoutes.groupMembers(server.store, group));
    }

    static void register(BackendServer server) {
        MessageRoutes relay = server.messages;
        Store store = server.store;
        server.getWaiting("msg/poll", request -> relay.poll(request.param("client", "")));
        server.post("im/connect", request -> {
            String token = request.param("token", "");
            boolean known = false;
            for (Map<String, Object> user : store.users.values()) known |= token.equals(user.get("rongcloud_token"));
            if (!known) throw new BackendServer.ApiError(31004, "Token is not valid");
            String client = request.param("client", "");
            Object connected = relay.im.connect(token, message -> relay.post(client, wire(message)));
            synchronized (relay) {
                relay.imClients.put(String.valueOf(connected), client);
                List<Map<String, Object>> waiting = relay.pushes.remove(String.valueOf(connected));
                if (waiting != null) waiting.forEach(data -> relay.push(String.valueOf(connected), data));
            }
            PartySocialRoutes.coupleOnline(server, store.users.get(String.valueOf(connected)));
            return connected;
        });
        server.post("im/disconnect", request -> {
            relay.im.disconnect(request.param("user", ""));
            return null;
        });
        server.post("im/send", request -> FeatureRoutes.starterDid(store, request.param("senderId"), "send_first_message", relay.im.send(new WireMessage(request.param("uid"),
                Integer.parseInt(request.param("conversationType", "1")), request.param("targetId"),
                request.param("senderId"), request.param("objectName"), bytes(request.param("content")),
                Long.parseLong(request.param("sentTime", "0")), request.param("pushContent"),
                request.param("pushData")))));
        server.post("rtm/login", request -> {
            String client = request.param("client", "");
            String user = request.param("user", "");
            RtmTransport.Peer peer = relay.peers.computeIfAbsent(client + "/" + user, k -> new RtmTransport.Peer() {
                @Override
                public void peerMessage(String fromUserId, String text, byte[] raw) {
                    relay.post(client, event("peer", user, null, fromUserId, text, raw));
                }

                @Override
                public void loggedInElsewhere() {
                    relay.post(client, event("elsewhere", user, null, null, null, null));
                }
            });
            relay.rtm.login(user, peer);
            return null;
        });
        server.post("rtm/logout", request -> {
            String user = request.param("user", "");
            RtmTransport.Peer peer = relay.peers.remove(request.param("client", "") + "/" + user);
            if (peer != null) relay.rtm.logout(user, peer);
            return null;
        });
        server.post("rtm/peer", request -> relay.rtm.sendPeerMessage(request.param("from"), request.param("to"),
                request.param("text"), bytes(request.param("raw"))));
        server.post("rtm/join", request -> {
            relay.rtm.join(request.param("channel", ""), relay.member(request.param("client", ""),
                    request.param("channel", ""), request.param("user", "")));
            return null;
        });
        server.post("rtm/leave", request -> {
            RtmTransport.Member member = relay.members.remove(request.param("client", "") + "/"
                    + request.param("channel", "") + "/" + request.param("user", ""));
            if (member != null) relay.rtm.leave(request.param("channel", ""), member);
            return null;
        });
        server.get("rtm/members", request -> relay.rtm.members(request.param("channel", "")));
        server.post("rtm/channel", request -> {
            relay.rtm.sendChannelMessage(request.param("channel", ""), request.param("from"), request.param("text"),
                    bytes(request.param("raw")));
            return null;
        });
        server.post("rtm/attributes", request -> {
            Map<String, String> values = new LinkedHashMap<>();
            Object given = request.body.get("attributes");
            if (given instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) given).entrySet()) values.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
            relay.rtm.setChannelAttributes(request.param("channel", ""), request.param("by"), values);
            return null;
        });
    }

    private RtmTransport.Member member(String client, String channel, String user) {
        return members.computeIfAbsent(client + "/" + channel + "/" + user, k -> new RtmTransport.Member() {
            @Override
            public String userId() {
                return user;
            }

            @Override
            public void channelMessage(String fromUserId, String text, byte[] raw) {
                post(client, event("channel", user, channel, fromUserId, text, raw));
            }

            @Override
            public void memberJoined(String userId) {
                post(client, event("joined", user, channel, userId, null, null));
            }

            @Override
            public void memberLeft(String userId) {
                post(client, event("left", user, channel, userId, null, null));
            }

            @Override
            public void memberCount(int count) {
                Map<String, Object> event = event("count", user, channel, null, null, null);
                event.put("count", count);
                post(client, event);
            }

            @Override
            public void attributes(List<RtmChannelAttribute> attributes) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (RtmChannelAttribute a : attributes) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("key", a.getKey());
                    item.put("value", a.getValue());
                    item.put("by", a.getLastUpdateUserId());
                    item.put("time", a.getLastUpdateTs());
                    list.add(item);
                }
                Map<String, Object> event = event("attributes", user, channel, null, null, null);
                event.put("attributes", list);
                post(client, event);
            }
        });
    }

    /** A push to the user's device: the data of an FCM data message (type and its fields). */
    synchronized void push(String userId, Map<String, Object> data) {
        String client = imClients.get(userId);
        if (client == null) {
            pushes.computeIfAbsent(userId, id -> new ArrayList<>()).add(data);
            return;
        }
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("kind", "push");
        event.put("data", data);
        post(client, event);
    }

    private void post(String client, Map<String, Object> event) {
        mailboxes.computeIfAbsent(client, k -> new LinkedBlockingQueue<>()).add(event);
    }

    /** Waits up to 20 seconds for the client's first event, then hands over all that wait. */
    private List<Map<String, Object>> poll(String client) {
        LinkedBlockingQueue<Map<String, Object>> box = mailboxes.computeIfAbsent(client, k -> new LinkedBlockingQueue<>());
        List<Map<String, Object>> out = new ArrayList<>();
        try {
            Map<String, Object> first = box.poll(20, TimeUnit.SECONDS);
            if (first != null) out.add(first);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        box.drainTo(out);
        return out;
    }

    private static Map<String, Object> event(String kind, String user, String channel, String from, String text, byte[] raw) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("kind", kind);
        event.put("user", user);
        event.put("channel", channel);
        event.put("from", from);
        event.put("text", text);
        event.put("raw", raw == null ? null : Base64.getEncoder().encodeToString(raw));
        return event;
    }

    private static Map<String, Object> wire(WireMessage m) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("kind", "im");
        event.put("uid", m.uid);
        event.put("conversationType", m.conversationType);
        event.put("targetId", m.targetId);
        event.put("senderId", m.senderId);
        event.put("objectName", m.objectName);
        event.put("content", m.content == null ? null : Base64.getEncoder().encodeToString(m.content));
        event.put("sentTime", m.sentTime);
        event.put("pushContent", m.pushContent);
        event.put("pushData", m.pushData);
        return event;
    }

    private static byte[] bytes(String base64) {
        return base64 == null || base64.isEmpty() ? null : Base64.getDecoder().decode(base64);
    }
}
