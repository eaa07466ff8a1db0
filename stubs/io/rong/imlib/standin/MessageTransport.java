// Part of the RongCloud IM stand-in (not served): the one path by which messages leave and reach this client.
// The in-memory transport delivers between clients of one process; a network transport to the backend
// replacement server can take its place (ImEngine.setTransport) without other changes.
package io.rong.imlib.standin;

public interface MessageTransport {
    interface Receiver {
        void onMessage(WireMessage message);
    }

    /** Signs in with the token; returns the user id it stands for, or null when it is refused. */
    String connect(String token, Receiver receiver);

    void disconnect(String userId);

    /** Hands the message on; false when it could not be sent. */
    boolean send(WireMessage message);
}
