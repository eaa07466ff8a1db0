// Stand-in for the Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, served by no registry): peer and channel messaging over RtmTransport.
package io.agora.rtm;

/** Options of a peer message: whether it waits for a peer that is offline (not kept here). */
public class SendMessageOptions {
    public boolean enableOfflineMessaging;
}
