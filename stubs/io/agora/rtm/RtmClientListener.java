// Stand-in for the Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, served by no registry): peer and channel messaging over RtmTransport.
package io.agora.rtm;

import java.util.Map;

/** Events of a client: its connection, the peer messages it gets, and its token. */
public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onPeersOnlineStatusChanged(Map<String, Integer> statusMap);

    void onTokenExpired();

    void onTokenPrivilegeWillExpire();
}
