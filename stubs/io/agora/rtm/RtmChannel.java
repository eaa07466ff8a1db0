// Stand-in for the Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, served by no registry): peer and channel messaging over RtmTransport.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;

/** A channel of a client. Once joined it gets the channel's messages, members and attributes. */
public class RtmChannel {
    private final RtmClient client;
    private final RtmTransport transport;
    private final String id;
    private final RtmChannelListener listener;
    private volatile String joinedAs;
    private final RtmTransport.Member member = new RtmTransport.Member() {
        @Override
        public String userId() {
            return joinedAs;
        }

        @Override
        public void channelMessage(final String fromUserId, String text, byte[] raw) {
            final RtmMessage message = RtmMessage.received(text, raw);
            post(() -> listener.onMessageReceived(message, RtmChannelMember.of(fromUserId, id)));
        }

        @Override
        public void memberJoined(final String userId) {
            post(() -> listener.onMemberJoined(RtmChannelMember.of(userId, id)));
        }

        @Override
        public void memberLeft(final String userId) {
            post(() -> listener.onMemberLeft(RtmChannelMember.of(userId, id)));
        }

        @Override
        public void memberCount(final int count) {
            post(() -> listener.onMemberCountUpdated(count));
        }

        @Override
        public void attributes(final List<RtmChannelAttribute> attributes) {
            post(() -> listener.onAttributesUpdated(new ArrayList<>(attributes)));
        }
    };

    RtmChannel(RtmClient client, RtmTransport transport, String id, RtmChannelListener listener) {
        this.client = client;
        this.transport = transport;
        this.id = id;
        this.listener = listener;
    }

    private void post(Runnable event) {
        if (listener != null && joinedAs != null) client.callbacks.execute(event);
    }

    public String getId() {
        return id;
    }

    public void join(ResultCallback<Void> callback) {
        join(null, callback);
    }

    public void join(JoinChannelOptions options, ResultCallback<Void> callback) {
        // The options, and with them the token, are ignored here; the real SDK uses the token to
        // admit the user to the channel.
        String user = client.userId;
        if (user == null) {
            RtmClient.fail(client.callbacks, callback, 102, "not logged in");
            return;
        }
        if (joinedAs != null) {
            RtmClient.fail(client.callbacks, callback, 6, "already joined");
            return;
        }
        joinedAs = user;
        RtmClient.succeed(client.callbacks, callback, null);
        transport.join(id, member);
    }

    public void leave(ResultCallback<Void> callback) {
        if (joinedAs == null) {
            RtmClient.fail(client.callbacks, callback, 2, "not in channel");
            return;
        }
        transport.leave(id, member);
        joinedAs = null;
        RtmClient.succeed(client.callbacks, callback, null);
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        sendMessage(message, null, callback);
    }

    /** Sends the message to every other member of the channel. */
    public void sendMessage(RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        String user = joinedAs;
        if (user == null) {
            RtmClient.fail(client.callbacks, callback, 2, "not in channel");
            return;
        }
        // No message size limit is checked here, unlike the real SDK, which fails a message over
        // its limit.
        transport.sendChannelMessage(id, user, message.getText(),
                message.getRawMessage() == null ? null : message.getRawMessage().clone());
        RtmClient.succeed(client.callbacks, callback, null);
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        if (joinedAs == null) {
            RtmClient.fail(client.callbacks, callback, 2, "not in channel");
            return;
        }
        List<RtmChannelMember> members = new ArrayList<>();
        for (String userId : transport.members(id)) {
            members.add(RtmChannelMember.of(userId, id));
        }
        RtmClient.succeed(client.callbacks, callback, members);
    }

    public void release() {
        if (joinedAs != null) {
            transport.leave(id, member);
            joinedAs = null;
        }
    }
}
