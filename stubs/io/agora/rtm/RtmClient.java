// Stand-in for the Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, served by no registry): peer and channel messaging over RtmTransport.
package io.agora.rtm;

import android.content.Context;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One RTM client: it logs a user in on the transport, sends peer messages and makes channels. Its
 * listeners are called on the client's own callback thread, in order.
 */
public class RtmClient {
    /** Connection states and their reasons, as the listener gets them. */
    static final int STATE_DISCONNECTED = 1;
    static final int STATE_CONNECTING = 2;
    static final int STATE_CONNECTED = 3;
    static final int STATE_ABORTED = 5;
    static final int REASON_LOGIN = 1;
    static final int REASON_LOGIN_SUCCESS = 2;
    static final int REASON_LOGOUT = 6;
    static final int REASON_REMOTE_LOGIN = 8;

    final ExecutorService callbacks = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rtm-callbacks");
        t.setDaemon(true);
        return t;
    });
    private final RtmClientListener listener;
    private final RtmTransport transport = RtmTransport.get();
    private final RtmTransport.Peer peer = new RtmTransport.Peer() {
        @Override
        public void peerMessage(final String fromUserId, String text, byte[] raw) {
            final RtmMessage message = RtmMessage.received(text, raw);
            callbacks.execute(() -> listener.onMessageReceived(message, fromUserId));
        }

        @Override
        public void loggedInElsewhere() {
            userId = null;
            state(STATE_ABORTED, REASON_REMOTE_LOGIN);
        }
    };
    volatile String userId;

    RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    /**
     * The context and appId are ignored here; the real SDK throws when it fails to initialise, as
     * with an invalid appId.
     */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        return new RtmClient(listener);
    }

    private void state(final int state, final int reason) {
        if (listener != null) callbacks.execute(() -> listener.onConnectionStateChanged(state, reason));
    }

    static <T> void succeed(ExecutorService on, final ResultCallback<T> callback, final T result) {
        if (callback != null) on.execute(() -> callback.onSuccess(result));
    }

    static void fail(ExecutorService on, final ResultCallback<?> callback, int code, String description) {
        final ErrorInfo info = new ErrorInfo(code, description);
        if (callback != null) on.execute(() -> callback.onFailure(info));
    }

    public void login(String token, String user, ResultCallback<Void> callback) {
        // The token is never checked here, and onTokenExpired and onTokenPrivilegeWillExpire are
        // never called, unlike in the real SDK.
        if (user == null || user.trim().isEmpty()) {
            fail(callbacks, callback, 3, "invalid user id");
            return;
        }
        if (userId != null) {
            fail(callbacks, callback, 8, "already logged in");
            return;
        }
        state(STATE_CONNECTING, REASON_LOGIN);
        userId = user;
        transport.login(user, peer);
        state(STATE_CONNECTED, REASON_LOGIN_SUCCESS);
        succeed(callbacks, callback, null);
    }

    public void logout(ResultCallback<Void> callback) {
        String user = userId;
        userId = null;
        if (user != null) {
            transport.logout(user, peer);
            state(STATE_DISCONNECTED, REASON_LOGOUT);
        }
        succeed(callbacks, callback, null);
    }

    public void renewToken(String token, ResultCallback<Void> callback) {
        // Always succeeds without looking at the token, unlike the real SDK.
        succeed(callbacks, callback, null);
    }

    /** Logs are not written; returns 0 as a set path would. */
    public int setLogFile(String path) {
        return 0;
    }

    public RtmMessage createMessage() {
        return new RtmMessage("", null);
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text, null);
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options,
            ResultCallback<Void> callback) {
        String user = userId;
        if (user == null) {
            fail(callbacks, callback, 102, "not logged in");
            return;
        }
        int result = transport.sendPeerMessage(user, peerId, message.getText(),
                message.getRawMessage() == null ? null : message.getRawMessage().clone());
        if (result == 0) {
            succeed(callbacks, callback, null);
        } else {
            fail(callbacks, callback, result, "peer unreachable");
        }
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        if (channelId == null || channelId.isEmpty()) return null;
        return new RtmChannel(this, transport, channelId, channelListener);
    }

    public void release() {
        logout(null);
        callbacks.shutdown();
    }
}
