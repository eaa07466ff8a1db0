// Stand-in for the Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, served by no registry): peer and channel messaging over RtmTransport.
package io.agora.rtm;

import java.util.List;

/** Events of a joined channel. */
public interface RtmChannelListener {
    void onMemberCountUpdated(int count);

    void onAttributesUpdated(List<RtmChannelAttribute> attributes);

    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);

    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);

    default void onBannedByServer() {}
}
