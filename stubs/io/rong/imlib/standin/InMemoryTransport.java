// Part of the RongCloud IM stand-in (not served): a transport that delivers messages between the clients
// connected in this process. A private message goes to its target user, a group message to the group's other
// members as its owner names them (the backend replacement's store; none in a process without it); messages for
// a user who is not connected wait until that user connects. The token is taken as the user id (the app's login
// hands out the IM token of its user).
package io.rong.imlib.standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import io.rong.imlib.model.Conversation;

public class InMemoryTransport implements MessageTransport {
    private static final InMemoryTransport HUB = new InMemoryTransport();

    private final Map<String, Receiver> online = new LinkedHashMap<>();
    private final Map<String, List<WireMessage>> waiting = new LinkedHashMap<>();
    private final Function<String, Collection<String>> groupMembers;

    public InMemoryTransport() {
        this(group -> Collections.emptyList());
    }

    /** groupMembers: the user ids of a group's members, by group id. */
    public InMemoryTransport(Function<String, Collection<String>> groupMembers) {
        this.groupMembers = groupMembers;
    }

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
        if (message.conversationType == Conversation.ConversationType.PRIVATE.getValue()) {
            to.add(message.targetId);
        } else {
            for (String user : groupMembers.apply(message.targetId)) if (!user.equals(message.senderId)) to.add(user);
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
