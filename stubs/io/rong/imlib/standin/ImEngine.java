// Part of the RongCloud IM stand-in (not served): the client's working core. It keeps the signed-in user, the
// registered message types and the local conversation store (messages with ids, times and statuses, unread
// counts, pins, drafts, the blacklist), sends through a MessageTransport and stores and hands on what arrives.
// RongIMClient, RongCoreClient, ChannelClient and the kit's IMCenter are thin faces over it.
package io.rong.imlib.standin;

import android.os.Handler;
import backend.BackendLink;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public final class ImEngine {
    /** Told of every message that arrives (after it is stored) and of every recall. */
    public interface Listener {
        void onReceived(Message message, boolean offline);

        void onRecalled(Message message);
    }

    private static final ImEngine INSTANCE = new ImEngine();

    public static ImEngine get() {
        return INSTANCE;
    }

    private static final class Chat {
        final Conversation conversation;
        final List<Message> messages = new ArrayList<>();

        Chat(Conversation conversation) {
            this.conversation = conversation;
        }
    }

    private MessageTransport transport = defaultTransport();
    private final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    /**
     * The conversation store lives only in this object's memory and is lost when the process ends,
     * whereas RongCloud's client keeps its local store on disk; message ids come from
     * nextMessageId and so restart at 1 in each process.
     */
    private final Map<String, Chat> threads = new LinkedHashMap<>();
    /**
     * The blacklist is kept and checked only on this client, whereas RongCloud keeps it on its
     * server. Here, onWire drops what a listed sender sends, and connect empties the list when a
     * different user signs in.
     */
    private final Set<String> blacklist = new LinkedHashSet<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int nextMessageId = 1;
    private String userId;

    private ImEngine() {
    }

    /** Through the backend replacement when the setting names it, else between the clients of this process. */
    private static MessageTransport defaultTransport() {
        BackendLink link = BackendLink.fromSetting();
        return link == null ? InMemoryTransport.shared() : new BackendTransport(link);
    }

    public synchronized void setTransport(MessageTransport transport) {
        this.transport = transport;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    // ---- message types ----

    public synchronized void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        types.put(tag.value(), type);
    }

    public static String objectNameOf(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    static int flagOf(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.ISPERSISTED : tag.flag();
    }

    private static boolean persisted(int flag) {
        return (flag & (MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)) != 0;
    }

    private static boolean counted(int flag) {
        return (flag & MessageTag.ISCOUNTED) != 0;
    }

    /** Decodes a body with the type registered under its name; null for a type this client doesn't know. */
    public synchronized MessageContent decode(String objectName, byte[] body) {
        Class<? extends MessageContent> type = types.get(objectName);
        if (type == null) return null;
        try {
            Constructor<? extends MessageContent> c = type.getDeclaredConstructor(byte[].class);
            c.setAccessible(true);
            return c.newInstance((Object) body);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    // ---- connection ----

    public synchronized String getCurrentUserId() {
        return userId;
    }

    public boolean isConnected() {
        return getCurrentUserId() != null;
    }

    /** Signs in; returns the user id, or null when the transport refuses the token. */
    public String connect(String token) {
        MessageTransport t;
        synchronized (this) {
            t = transport;
        }
        String id = t.connect(token, this::onWire);
        synchronized (this) {
            if (id != null && !id.equals(userId)) {
                threads.clear();
                blacklist.clear();
            }
            userId = id;
        }
        return id;
    }

    /** Signs out; the store stays, so the same user finds it again on the next connect. */
    public void disconnect() {
        String id;
        MessageTransport t;
        synchronized (this) {
            id = userId;
            t = transport;
            userId = null;
        }
        if (id != null) t.disconnect(id);
    }

    // ---- store ----

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? 0 : type.getValue()) + "/" + targetId;
    }

    private Chat thread(Conversation.ConversationType type, String targetId, boolean create) {
        String k = key(type, targetId);
        Chat t = threads.get(k);
        if (t == null && create) {
            t = new Chat(Conversation.obtain(type, targetId, null));
            threads.put(k, t);
        }
        return t;
    }

    private void store(Message m, int flag) {
        m.setMessageId(nextMessageId++);
        Chat t = thread(m.getConversationType(), m.getTargetId(), true);
        t.messages.add(m);
        Collections.sort(t.messages, (a, b) -> Long.compare(a.getSentTime(), b.getSentTime()));
        if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && counted(flag)
                && (m.getReceivedStatus() == null || !m.getReceivedStatus().isRead())) {
            t.conversation.setUnreadMessageCount(t.conversation.getUnreadMessageCount() + 1);
        }
        refreshLatest(t);
    }

    private static void refreshLatest(Chat t) {
        Conversation c = t.conversation;
        Message last = t.messages.isEmpty() ? null : t.messages.get(t.messages.size() - 1);
        c.setLatestMessage(last == null ? null : last.getContent());
        c.setMessage(last);
        c.setLatestMessageId(last == null ? 0 : last.getMessageId());
        c.setObjectName(last == null ? null : last.getObjectName());
        c.setSentTime(last == null ? c.getSentTime() : last.getSentTime());
        c.setReceivedTime(last == null ? c.getReceivedTime() : last.getReceivedTime());
        c.setSenderUserId(last == null ? null : last.getSenderUserId());
        c.setSentStatus(last == null ? null : last.getSentStatus());
        c.setReceivedStatus(last == null ? null : last.getReceivedStatus());
    }

    private Message newMessage(Conversation.ConversationType type, String targetId, MessageContent content, long sentTime) {
        Message m = Message.obtain(targetId, type, content);
        m.setObjectName(objectNameOf(content));
        m.setSentTime(sentTime);
        m.setReceivedTime(System.currentTimeMillis());
        m.setUId(UUID.randomUUID().toString());
        return m;
    }

    public synchronized Message insertIncoming(Conversation.ConversationType type, String targetId, String senderId,
                                               Message.ReceivedStatus status, MessageContent content, long sentTime) {
        Message m = newMessage(type, targetId, content, sentTime);
        m.setMessageDirection(Message.MessageDirection.RECEIVE);
        m.setSenderUserId(senderId);
        m.setReceivedStatus(status == null ? new Message.ReceivedStatus(0) : status);
        store(m, flagOf(content));
        return m;
    }

    public synchronized Message insertOutgoing(Conversation.ConversationType type, String targetId,
                                               Message.SentStatus status, MessageContent content, long sentTime) {
        Message m = newMessage(type, targetId, content, sentTime);
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSenderUserId(userId);
        m.setSentStatus(status);
        store(m, flagOf(content));
        return m;
    }

    /**
     * Sends the message: stores it (when its type is stored) with status SENDING, then hands it to the transport.
     * Returns it with its final status, SENT or FAILED (not connected, or the transport refused it).
     */
    public Message send(Message m, String pushContent, String pushData, Runnable onAttached) {
        MessageTransport t;
        synchronized (this) {
            t = transport;
            if (m.getContent() != null) m.setObjectName(objectNameOf(m.getContent()));
            m.setMessageDirection(Message.MessageDirection.SEND);
            m.setSenderUserId(userId);
            // The sent time comes from this device's clock, whereas RongCloud sets a message's
            // sent time from its server.
            m.setSentTime(System.currentTimeMillis());
            m.setSentStatus(Message.SentStatus.SENDING);
            if (m.getUId() == null) m.setUId(UUID.randomUUID().toString());
            if (persisted(flagOf(m.getContent()))) store(m, flagOf(m.getContent()));
        }
        if (onAttached != null) onAttached.run();
        boolean ok = false;
        String from = getCurrentUserId();
        if (from != null && m.getContent() != null && m.getObjectName() != null) {
            byte[] body = m.getContent().encode();
            ok = t.send(new WireMessage(m.getUId(), m.getConversationType().getValue(), m.getTargetId(), from,
                    m.getObjectName(), body, m.getSentTime(), pushContent, pushData));
        }
        synchronized (this) {
            m.setSentStatus(ok ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
            Chat th = thread(m.getConversationType(), m.getTargetId(), false);
            if (th != null) refreshLatest(th);
        }
        return m;
    }

    /** Takes the message back on both sides: this client's store drops it and the others are told. */
    public boolean recall(Message m) {
        String from = getCurrentUserId();
        if (from == null || m == null || m.getUId() == null) return false;
        MessageTransport t;
        synchronized (this) {
            t = transport;
            Chat th = thread(m.getConversationType(), m.getTargetId(), false);
            // The recalled message is removed from the store outright, here and in the receiving
            // client's onWire, whereas RongCloud keeps the message and replaces its content with a
            // recall notice.
            if (th != null && th.messages.removeIf(x -> m.getUId().equals(x.getUId()))) refreshLatest(th);
        }
        return t.send(new WireMessage(UUID.randomUUID().toString(), m.getConversationType().getValue(),
                m.getTargetId(), from, WireMessage.RECALL, m.getUId().getBytes(java.nio.charset.StandardCharsets.UTF_8),
                System.currentTimeMillis(), null, null));
    }

    private void onWire(WireMessage w) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> onWire(w));
            return;
        }
        Message m;
        Message recalled = null;
        synchronized (this) {
            if (userId == null || blacklist.contains(w.senderId)) return;
            Conversation.ConversationType type = Conversation.ConversationType.setValue(w.conversationType);
            // a private message belongs to the conversation with its sender
            String targetId = type == Conversation.ConversationType.PRIVATE ? w.senderId : w.targetId;
            if (WireMessage.RECALL.equals(w.objectName)) {
                String uid = new String(w.content, java.nio.charset.StandardCharsets.UTF_8);
                Chat th = thread(type, targetId, false);
                if (th == null) return;
                for (Message x : th.messages) if (uid.equals(x.getUId())) recalled = x;
                if (recalled == null) return;
                th.messages.remove(recalled);
                if (recalled.getReceivedStatus() != null && !recalled.getReceivedStatus().isRead()
                        && counted(flagOf(recalled.getContent())) && th.conversation.getUnreadMessageCount() > 0) {
                    th.conversation.setUnreadMessageCount(th.conversation.getUnreadMessageCount() - 1);
                }
                refreshLatest(th);
                m = null;
            } else {
                MessageContent content = decode(w.objectName, w.content);
                if (content == null) return;
                m = newMessage(type, targetId, content, w.sentTime);
                m.setUId(w.uid);
                m.setObjectName(w.objectName);
                m.setMessageDirection(Message.MessageDirection.RECEIVE);
                m.setSenderUserId(w.senderId);
                m.setSentStatus(Message.SentStatus.SENT);
                int flag = flagOf(content);
                if (persisted(flag)) store(m, flag);
            }
        }
        for (Listener l : listeners) {
            if (m != null) l.onReceived(m, false);
            else l.onRecalled(recalled);
        }
    }

    // ---- queries and changes ----

    public synchronized List<Conversation> getConversations(Conversation.ConversationType... types) {
        List<Conversation> out = new ArrayList<>();
        for (Chat t : threads.values()) {
            if (types == null || types.length == 0 || contains(types, t.conversation.getConversationType())) {
                out.add(t.conversation);
            }
        }
        Collections.sort(out, (a, b) -> {
            if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
            return Long.compare(b.getSentTime(), a.getSentTime());
        });
        return out;
    }

    private static boolean contains(Conversation.ConversationType[] types, Conversation.ConversationType t) {
        for (Conversation.ConversationType x : types) if (x == t) return true;
        return false;
    }

    public synchronized Conversation getConversation(Conversation.ConversationType type, String targetId) {
        Chat t = thread(type, targetId, false);
        return t == null ? null : t.conversation;
    }

    public synchronized int getUnreadCount(Conversation.ConversationType type, String targetId) {
        Chat t = thread(type, targetId, false);
        return t == null ? 0 : t.conversation.getUnreadMessageCount();
    }

    public synchronized int getTotalUnreadCount(Conversation.ConversationType... types) {
        int n = 0;
        for (Conversation c : getConversations(types)) n += c.getUnreadMessageCount();
        return n;
    }

    /** Marks the conversation's received messages up to the given time (0: all) as read. */
    public synchronized boolean clearUnread(Conversation.ConversationType type, String targetId, long upTo) {
        Chat t = thread(type, targetId, false);
        if (t == null) return true;
        int left = 0;
        for (Message m : t.messages) {
            if (m.getMessageDirection() != Message.MessageDirection.RECEIVE) continue;
            if (upTo <= 0 || m.getSentTime() <= upTo) m.getReceivedStatus().setRead();
            else if (!m.getReceivedStatus().isRead() && counted(flagOf(m.getContent()))) left++;
        }
        t.conversation.setUnreadMessageCount(left);
        t.conversation.setMentionedCount(0);
        return true;
    }

    public synchronized boolean setTop(Conversation.ConversationType type, String targetId, boolean top) {
        thread(type, targetId, true).conversation.setTop(top);
        return true;
    }

    public synchronized boolean setDraft(Conversation.ConversationType type, String targetId, String draft) {
        thread(type, targetId, true).conversation.setDraft(draft);
        return true;
    }

    public synchronized boolean removeConversation(Conversation.ConversationType type, String targetId) {
        return threads.remove(key(type, targetId)) != null;
    }

    public synchronized boolean deleteMessages(Conversation.ConversationType type, String targetId, int[] ids) {
        Chat t = thread(type, targetId, false);
        if (t == null) return false;
        Set<Integer> drop = new java.util.HashSet<>();
        for (int id : ids) drop.add(id);
        boolean changed = t.messages.removeIf(m -> drop.contains(m.getMessageId()));
        recount(t);
        return changed;
    }

    public synchronized boolean deleteMessages(int[] ids) {
        boolean changed = false;
        for (Chat t : threads.values()) {
            Set<Integer> drop = new java.util.HashSet<>();
            for (int id : ids) drop.add(id);
            if (t.messages.removeIf(m -> drop.contains(m.getMessageId()))) {
                changed = true;
                recount(t);
            }
        }
        return changed;
    }

    /** Empties the conversation but keeps it in the list. */
    public synchronized boolean clearMessages(Conversation.ConversationType type, String targetId) {
        Chat t = thread(type, targetId, false);
        if (t == null) return true;
        t.messages.clear();
        recount(t);
        return true;
    }

    private static void recount(Chat t) {
        int n = 0;
        for (Message m : t.messages) {
            if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead()
                    && counted(flagOf(m.getContent()))) n++;
        }
        t.conversation.setUnreadMessageCount(n);
        refreshLatest(t);
    }

    /** Up to count messages older than the message with oldestMessageId (-1 or 0: the newest), newest first. */
    public synchronized List<Message> getHistory(Conversation.ConversationType type, String targetId,
                                                 String objectName, int oldestMessageId, int count) {
        List<Message> out = new ArrayList<>();
        Chat t = thread(type, targetId, false);
        if (t == null) return out;
        boolean started = oldestMessageId <= 0;
        for (int i = t.messages.size() - 1; i >= 0 && out.size() < count; i--) {
            Message m = t.messages.get(i);
            if (!started) {
                if (m.getMessageId() == oldestMessageId) started = true;
                continue;
            }
            if (objectName == null || objectName.equals(m.getObjectName())) out.add(m);
        }
        return out;
    }

    /** Up to before messages sent before dateTime (newest first) followed by up to after messages sent after it. */
    public synchronized List<Message> getHistory(Conversation.ConversationType type, String targetId, long dateTime,
                                                 int before, int after) {
        List<Message> older = new ArrayList<>();
        List<Message> newer = new ArrayList<>();
        Chat t = thread(type, targetId, false);
        if (t == null) return older;
        for (int i = t.messages.size() - 1; i >= 0; i--) {
            Message m = t.messages.get(i);
            if (m.getSentTime() < dateTime && older.size() < before) older.add(m);
        }
        for (Message m : t.messages) {
            if (m.getSentTime() >= dateTime && newer.size() < after) newer.add(m);
        }
        older.addAll(newer);
        return older;
    }

    public synchronized Message getMessage(int messageId) {
        for (Chat t : threads.values()) for (Message m : t.messages) if (m.getMessageId() == messageId) return m;
        return null;
    }

    // ---- blacklist ----

    public synchronized void addToBlacklist(String userId) {
        if (userId != null) blacklist.add(userId);
    }

    public synchronized void removeFromBlacklist(String userId) {
        blacklist.remove(userId);
    }

    public synchronized boolean isBlacklisted(String userId) {
        return blacklist.contains(userId);
    }

    public synchronized String[] getBlacklist() {
        return blacklist.toArray(new String[0]);
    }
}
