// Stand-in for RongCloud IMKit's IMCenter (not served): the kit's entry to the IM client. It runs the app's
// MessageInterceptor before each send, insert and delivery, does the work on the client's store
// (RongIMClient) and tells the MessageEventListeners and the kit's screens what changed.
package io.rong.imkit;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.event.actionevent.ClearEvent;
import io.rong.imkit.event.actionevent.DeleteEvent;
import io.rong.imkit.event.actionevent.InsertEvent;
import io.rong.imkit.event.actionevent.MessageEventListener;
import io.rong.imkit.event.actionevent.RecallEvent;
import io.rong.imkit.event.actionevent.RefreshEvent;
import io.rong.imkit.event.actionevent.SendEvent;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.standin.ImEngine;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private static KitFragmentFactory kitFragmentFactory = new KitFragmentFactory();
    private static Context context;

    private final List<MessageEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final List<RongIMClient.OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private MessageInterceptor interceptor;

    private IMCenter() {
        RongIMClient.addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                MessageInterceptor i = interceptor;
                if (i != null && i.interceptReceivedMessage(message, left, hasPackage, offline)) return true;
                for (RongIMClient.OnReceiveMessageWrapperListener l : receiveListeners) {
                    l.onReceived(message, left, hasPackage, offline);
                }
                return false;
            }
        });
        ImEngine.get().addListener(new ImEngine.Listener() {
            @Override
            public void onReceived(Message message, boolean offline) {
            }

            @Override
            public void onRecalled(Message message) {
                RecallEvent e = new RecallEvent(message.getConversationType(), message.getTargetId(), message.getMessageId());
                for (MessageEventListener l : eventListeners) l.onRecallEvent(e);
            }
        });
    }

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        IMCenter.context = context.getApplicationContext();
        RongIMClient.init(context, appKey);
        io.rong.push.PushManager.getInstance().register(IMCenter.context);
        if (IMCenter.context instanceof android.app.Application) {
            io.rong.imkit.notification.RongNotificationManager.getInstance().init((android.app.Application) IMCenter.context);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static KitFragmentFactory getKitFragmentFactory() {
        return kitFragmentFactory;
    }

    public static void setKitFragmentFactory(KitFragmentFactory factory) {
        kitFragmentFactory = factory;
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void addMessageEventListener(MessageEventListener listener) {
        if (listener != null) eventListeners.add(listener);
    }

    public void removeMessageEventListener(MessageEventListener listener) {
        eventListeners.remove(listener);
    }

    /** For the kit's screens and the app: messages that arrive and pass the interceptor. */
    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        if (listener != null) receiveListeners.add(listener);
    }

    public void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveListeners.remove(listener);
    }

    private void sendEvent(SendEvent e) {
        for (MessageEventListener l : eventListeners) l.onSendMessage(e);
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        MessageInterceptor i = interceptor;
        if (i != null && i.interceptOnSendMessage(message)) return;
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                sendEvent(new SendEvent(SendEvent.ATTACH, m, null));
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                if (i != null) i.interceptOnSentMessage(m);
                sendEvent(new SendEvent(SendEvent.SUCCESS, m, null));
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode code) {
                if (i != null) i.interceptOnSentMessage(m);
                sendEvent(new SendEvent(SendEvent.ERROR, m, code));
                if (callback != null) callback.onError(m, code);
            }
        });
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId,
                                      Message.SentStatus sentStatus, MessageContent content, long sentTime,
                                      RongIMClient.ResultCallback<Message> callback) {
        MessageInterceptor i = interceptor;
        if (i != null && i.interceptOnInsertOutgoingMessage(type, targetId, sentStatus, content, sentTime)) return;
        Message m = ImEngine.get().insertOutgoing(type, targetId, sentStatus, content, sentTime);
        for (MessageEventListener l : eventListeners) l.onInsertMessage(new InsertEvent(m));
        if (callback != null) callback.onSuccess(m);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      RongIMClient.ResultCallback<Message> callback) {
        MessageInterceptor i = interceptor;
        if (i != null && i.interceptOnInsertIncomingMessage(type, targetId, senderId, receivedStatus, content, sentTime)) {
            return;
        }
        Message m = ImEngine.get().insertIncoming(type, targetId, senderId, receivedStatus, content, sentTime);
        for (MessageEventListener l : eventListeners) l.onInsertMessage(new InsertEvent(m));
        if (callback != null) callback.onSuccess(m);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, int[] messageIds,
                               RongIMClient.ResultCallback<Boolean> callback) {
        // This always calls onSuccess, with the store's boolean as its value, and sends the delete
        // event whatever that boolean is; clearMessages, removeConversation and
        // clearMessagesUnreadStatus act the same way. IMKit's IMCenter reports a failure from the
        // client through onError instead.
        boolean ok = ImEngine.get().deleteMessages(type, targetId, messageIds);
        DeleteEvent e = new DeleteEvent(type, targetId, messageIds);
        for (MessageEventListener l : eventListeners) l.onDeleteMessage(e);
        if (callback != null) callback.onSuccess(ok);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId,
                              RongIMClient.ResultCallback<Boolean> callback) {
        boolean ok = ImEngine.get().clearMessages(type, targetId);
        ClearEvent e = new ClearEvent(type, targetId);
        for (MessageEventListener l : eventListeners) l.onClearMessages(e);
        if (callback != null) callback.onSuccess(ok);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        boolean ok = ImEngine.get().removeConversation(type, targetId);
        refresh(type, targetId);
        if (callback != null) callback.onSuccess(ok);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     boolean needCreate, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, needCreate,
                new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ok) {
                        refresh(type, targetId);
                        if (callback != null) callback.onSuccess(ok);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (callback != null) callback.onError(e);
                    }
                });
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          RongIMClient.ResultCallback<Boolean> callback) {
        boolean ok = ImEngine.get().clearUnread(type, targetId, 0);
        refresh(type, targetId);
        if (callback != null) callback.onSuccess(ok);
    }

    /** Takes the message back here and on the other clients. */
    public void recallMessage(Message message, String pushContent, RongIMClient.ResultCallback<Boolean> callback) {
        // When the recall fails, the callback gets the fixed RC_NET_UNAVAILABLE, whatever made it
        // fail, unlike IMKit, which passes on the error the client reports. The recall event goes
        // to the listeners on success and on failure alike.
        boolean ok = ImEngine.get().recall(message);
        RecallEvent e = new RecallEvent(message.getConversationType(), message.getTargetId(), message.getMessageId());
        for (MessageEventListener l : eventListeners) l.onRecallEvent(e);
        if (callback != null) {
            if (ok) callback.onSuccess(true);
            else callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
        }
    }

    private void refresh(Conversation.ConversationType type, String targetId) {
        RefreshEvent e = new RefreshEvent(type, targetId);
        for (MessageEventListener l : eventListeners) l.onRefreshEvent(e);
    }
}
