// Stand-in for the Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, served by no registry): peer and channel messaging over RtmTransport.
package io.agora.rtm;

/** A user in a channel. */
public abstract class RtmChannelMember {
    public abstract String getUserId();

    public abstract String getChannelId();

    static RtmChannelMember of(final String userId, final String channelId) {
        return new RtmChannelMember() {
            @Override
            public String getUserId() {
                return userId;
            }

            @Override
            public String getChannelId() {
                return channelId;
            }
        };
    }
}
