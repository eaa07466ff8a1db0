// Stand-in for the Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, served by no registry): peer and channel messaging over RtmTransport.
package io.agora.rtm;

/** Options of a channel join: the token that admits the user. */
public class JoinChannelOptions {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
