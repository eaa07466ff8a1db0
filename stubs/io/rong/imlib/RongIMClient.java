// Stand-in for RongCloud IMLib's RongIMClient (not served): the IM client - connection, message types, sending,
// the local conversation store and the blacklist - over the working core in io.rong.imlib.standin.ImEngine.
// Results go to the callbacks on the calling thread; messages that arrive go to the registered listeners.
package io.rong.imlib;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.standin.ImEngine;

/**
 * Unlike RongCloud's client, which answers asynchronously, each method here has run its callbacks
 * before it returns, so code placed after a call already sees the result, and a callback that
 * calls back into the client nests on the same stack.
 */
public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        PARAMETER_ERROR(33003, "parameter error"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        IPC_DISCONNECT(-2, "ipc disconnected"),
        RC_CONNECTION_EXIST(34001, "connection exists"),
        RC_MSG_SEND_FAIL(30003, "message send failed"),
        REJECTED_BY_BLACKLIST(405, "rejected by blacklist"),
        RC_CONN_TOKEN_INCORRECT(31004, "token incorrect"),
        RC_MESSAGE_NOT_FOUND(20406, "message not found");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() { return value; }

        public int getCode() { return value; }

        public String getMessage() { return message; }
    }

    public enum ConnectionErrorCode {
        UNKNOWN(-1), RC_CONN_TOKEN_INCORRECT(31004), RC_CONN_TOKEN_EXPIRE(31020), RC_CONNECTION_EXIST(34001),
        RC_CONNECT_TIMEOUT(34006), IPC_DISCONNECT(-2);

        private final int value;

        ConnectionErrorCode(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS(0), DATABASE_OPEN_ERROR(33002);

        private final int value;

        DatabaseOpenStatus(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "network unavailable"),
            CONNECTED(0, "connected"),
            CONNECTING(1, "connecting"),
            UNCONNECTED(2, "disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "signed in on another device"),
            TOKEN_INCORRECT(4, "token incorrect"),
            CONN_USER_BLOCKED(6, "user blocked"),
            SIGN_OUT(12, "signed out"),
            SUSPEND(13, "suspended"),
            TIMEOUT(14, "timed out"),
            CONNECTION_STATUS_PROXY_UNAVAILABLE(15, "proxy unavailable"),
            USER_LOGOUT(16, "user logged out");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() { return value; }

            public String getMessage() { return message; }
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode code);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class GetBlacklistCallback {
        public abstract void onSuccess(String[] userIds);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /** left: messages still to come in this batch; offline: it waited for this client to connect. */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final List<ConnectionStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private static final List<OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private static ConnectionStatusListener.ConnectionStatus status =
            ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private static String naviServer;
    private static String fileServer;

    static {
        // the built-in message types
        ImEngine.get().registerMessageType(io.rong.message.TextMessage.class);
        ImEngine.get().registerMessageType(io.rong.message.ImageMessage.class);
        ImEngine.get().registerMessageType(io.rong.message.VoiceMessage.class);
        ImEngine.get().registerMessageType(io.rong.message.HQVoiceMessage.class);
        ImEngine.get().addListener(new ImEngine.Listener() {
            @Override
            public void onReceived(Message message, boolean offline) {
                // Each message goes out as a batch of one: left is always 0 and hasPackage false,
                // whereas the real SDK counts the messages still coming in an offline batch.
                for (OnReceiveMessageWrapperListener l : receiveListeners) l.onReceived(message, 0, false, offline);
            }

            // In this stub, recalls reach no listener of this class; the real client reports them
            // to a recall listener.
            @Override
            public void onRecalled(Message message) {
            }
        });
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Where the IM servers are; kept for a network transport (empty: the default). */
    public static void setServerInfo(String naviServer, String fileServer) {
        RongIMClient.naviServer = naviServer;
        RongIMClient.fileServer = fileServer;
    }

    /**
     * Does nothing in this stub, and the context and app key are ignored; the real init sets the
     * SDK up and must come before connect, but here connect works without it.
     */
    public static void init(Context context, String appKey) {
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        ImEngine.get().registerMessageType(type);
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> t : types) ImEngine.get().registerMessageType(t);
    }

    // ---- connection ----

    public static void connect(String token, ConnectCallback callback) {
        // Status listeners see CONNECTING and then CONNECTED or TOKEN_INCORRECT, and
        // onDatabaseOpened comes before onSuccess, all before this call returns; the real SDK
        // reports these later from its connection work.
        if (ImEngine.get().isConnected()) {
            if (callback != null) callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST);
            return;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        String userId = ImEngine.get().connect(token);
        if (userId == null) {
            setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        if (callback != null) callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) callback.onSuccess(userId);
    }

    public void disconnect() {
        ImEngine.get().disconnect();
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    public void logout() {
        ImEngine.get().disconnect();
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    private static void setStatus(ConnectionStatusListener.ConnectionStatus s) {
        status = s;
        for (ConnectionStatusListener l : statusListeners) l.onChanged(s);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return ImEngine.get().getCurrentUserId();
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListeners.clear();
        if (listener != null) statusListeners.add(listener);
    }

    public static void addConnectionStatusListener(ConnectionStatusListener listener) {
        if (listener != null) statusListeners.add(listener);
    }

    public static void removeConnectionStatusListener(ConnectionStatusListener listener) {
        statusListeners.remove(listener);
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        if (listener != null) receiveListeners.add(listener);
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListeners.remove(listener);
    }

    // ---- messages ----

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        // onAttached runs only through the lambda handed to ImEngine.send, and success or failure
        // follows at once. A failed send gets RC_MSG_SEND_FAIL when connected and
        // RC_NET_UNAVAILABLE otherwise, whatever the cause, whereas the real SDK passes on the
        // server's error code.
        Message sent = ImEngine.get().send(message, pushContent, pushData,
                callback == null ? null : () -> callback.onAttached(message));
        if (callback == null) return;
        if (sent.getSentStatus() == Message.SentStatus.SENT) callback.onSuccess(sent);
        else callback.onError(sent, ImEngine.get().isConnected() ? ErrorCode.RC_MSG_SEND_FAIL : ErrorCode.RC_NET_UNAVAILABLE);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      ResultCallback<Message> callback) {
        Message m = ImEngine.get().insertIncoming(type, targetId, senderId, receivedStatus, content, sentTime);
        if (callback != null) callback.onSuccess(m);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId,
                                      Message.SentStatus sentStatus, MessageContent content, long sentTime,
                                      ResultCallback<Message> callback) {
        Message m = ImEngine.get().insertOutgoing(type, targetId, sentStatus, content, sentTime);
        if (callback != null) callback.onSuccess(m);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int before,
                                   int after, ResultCallback<List<Message>> callback) {
        List<Message> list = ImEngine.get().getHistory(type, targetId, dateTime, before, after);
        if (callback != null) callback.onSuccess(list);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                   int count, ResultCallback<List<Message>> callback) {
        List<Message> list = ImEngine.get().getHistory(type, targetId, null, oldestMessageId, count);
        if (callback != null) callback.onSuccess(list);
    }

    // ---- conversations ----

    public void getConversation(Conversation.ConversationType type, String targetId,
                                ResultCallback<Conversation> callback) {
        if (callback != null) callback.onSuccess(ImEngine.get().getConversation(type, targetId));
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        if (callback != null) callback.onSuccess(ImEngine.get().getConversations(types));
    }

    public void getTopConversationList(ResultCallback<List<Conversation>> callback,
                                       Conversation.ConversationType... types) {
        List<Conversation> top = new ArrayList<>();
        for (Conversation c : ImEngine.get().getConversations(types)) if (c.isTop()) top.add(c);
        if (callback != null) callback.onSuccess(top);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, long time,
                                          OperationCallback callback) {
        ImEngine.get().clearUnread(type, targetId, time);
        if (callback != null) callback.onSuccess();
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        boolean ok = ImEngine.get().clearUnread(type, targetId, 0);
        if (callback != null) callback.onSuccess(ok);
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        if (callback != null) callback.onSuccess(ImEngine.get().getUnreadCount(type, targetId));
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        if (callback != null) callback.onSuccess(ImEngine.get().getTotalUnreadCount());
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     boolean needCreate, ResultCallback<Boolean> callback) {
        if (!needCreate && ImEngine.get().getConversation(type, targetId) == null) {
            if (callback != null) callback.onSuccess(false);
            return;
        }
        boolean ok = ImEngine.get().setTop(type, targetId, isTop);
        if (callback != null) callback.onSuccess(ok);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   ResultCallback<Boolean> callback) {
        boolean ok = ImEngine.get().removeConversation(type, targetId);
        if (callback != null) callback.onSuccess(ok);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, int[] messageIds,
                               ResultCallback<Boolean> callback) {
        boolean ok = ImEngine.get().deleteMessages(type, targetId, messageIds);
        if (callback != null) callback.onSuccess(ok);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        boolean ok = ImEngine.get().deleteMessages(messageIds);
        if (callback != null) callback.onSuccess(ok);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean ok = ImEngine.get().clearMessages(type, targetId);
        if (callback != null) callback.onSuccess(ok);
    }

    // ---- blacklist ----

    public void addToBlacklist(String userId, OperationCallback callback) {
        // Always reports success and checks nothing, while the real SDK asks the server and can
        // call onError; removeFromBlacklist below does the same.
        ImEngine.get().addToBlacklist(userId);
        if (callback != null) callback.onSuccess();
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        ImEngine.get().removeFromBlacklist(userId);
        if (callback != null) callback.onSuccess();
    }

    public void getBlacklist(GetBlacklistCallback callback) {
        if (callback != null) callback.onSuccess(ImEngine.get().getBlacklist());
    }
}
