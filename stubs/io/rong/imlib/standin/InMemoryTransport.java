// Part of the RongCloud IM stand-in (not served): a transport that delivers messages between the clients
// connected in this process. A private message goes to its target user, a group message to every other user
// the transport has seen; messages for a user who is not connected wait until that user connects. The token
// is taken as the user id (the app's login hands out the IM token of its user).
package io.rong.imlib.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;

public class InMemoryTransport implements MessageTransport {
    private static final InMemoryTransport HUB = new InMemoryTransport();

    private final Map<String, Receiver> online = new LinkedHashMap<>();
    private final Map<String, List<WireMessage>> waiting = new LinkedHashMap<>();
    private final Set<String> known = new LinkedHashSet<>();

    public static InMemoryTransport shared() {
        return HUB;
    }

    @Override
    public String connect(String token, Receiver receiver) {
        if (token == null || token.trim().isEmpty()) return null;
        String userId = token.trim();
        List<WireMessage> pending;
        synchronized (this) {
            online.put(userId, receiver);
            known.add(userId);
            pending = waiting.remove(userId);
        }
        if (pending != null) for (WireMessage m : pending) receiver.onMessage(m);
        return userId;
    }

    @Override
    public synchronized void disconnect(String userId) {
        online.remove(userId);
    }

    @Override
    public boolean send(WireMessage message) {
        List<String> to = new ArrayList<>();
        synchronized (this) {
            known.add(message.senderId);
            if (message.conversationType == Conversation.ConversationType.PRIVATE.getValue()) {
                to.add(message.targetId);
                known.add(message.targetId);
            } else {
                for (String user : known) if (!user.equals(message.senderId)) to.add(user);
            }
        }
        for (String user : to) {
            Receiver receiver;
            synchronized (this) {
                receiver = online.get(user);
                if (receiver == null) {
                    List<WireMessage> queue = waiting.get(user);
                    if (queue == null) waiting.put(user, queue = new ArrayList<>());
                    queue.add(message);
                }
            }
            if (receiver != null) receiver.onMessage(message);
        }
        return true;
    }
}
