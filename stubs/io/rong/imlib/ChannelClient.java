// Stand-in for RongCloud IMLib's ChannelClient (not served): the channel-aware client's face over the same
// store (io.rong.imlib.standin.ImEngine). This app uses no channels, so channelId is not part of the key.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;

public abstract class ChannelClient {
    public static ChannelClient getInstance() {
        return ChannelClientImpl.INSTANCE;
    }

    public abstract void getUnreadCount(Conversation.ConversationType type, String targetId, String channelId,
                                        IRongCoreCallback.ResultCallback<Integer> callback);
}
