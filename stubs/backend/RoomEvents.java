// Part of the stand-in for the app's backend (see BackendServer): the room events that the server itself originates.
// They go through the message relay (MessageRoutes) from the system member "ofo", in the form the app's
// RtmMessageDispatcher reads: the text is Base64 (android.util.Base64 flags 10: NO_WRAP | URL_SAFE, with padding) of
// a JSON object whose "type" picks the handler and whose other fields (and "data", parsed with the handler's payload
// type) the handler reads. Room events go to the room's channel (named by the room's id, the party_id the app
// joins); events for one user (invitations, their answers) go to that user's RTM login (the virtual uid).
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class RoomEvents {
    static final String SYSTEM = "ofo";
    private static final ScheduledExecutorService LATER = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "room-events");
        thread.setDaemon(true);
        return thread;
    });

    private RoomEvents() {
    }

    /** Sends the event to every member of the room's channel. */
    static void toRoom(BackendServer server, Object partyId, String type, Map<String, Object> fields) {
        server.messages.rtm.sendChannelMessage(String.valueOf(partyId), SYSTEM, encode(type, fields), null);
    }

    /**
     * Sends the event to the room with a client body (the raw bytes, JSON of string pairs) for the handlers that read
     * wrapper.clientParams; "param_from_info" there names the member it comes from (the operator).
     */
    static void toRoom(BackendServer server, Object partyId, String type, Map<String, Object> fields, Map<String, String> body) {
        server.messages.rtm.sendChannelMessage(String.valueOf(partyId), SYSTEM, encode(type, fields),
                BackendServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Sends the event to one user (by virtual uid) as a peer message. */
    static void toUser(BackendServer server, Object virtualUid, String type, Map<String, Object> fields) {
        server.messages.rtm.sendPeerMessage(SYSTEM, String.valueOf(virtualUid), encode(type, fields), null);
    }

    /** The fields of an event: name, value, name, value ... */
    static Map<String, Object> fields(Object... pairs) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) fields.put(String.valueOf(pairs[i]), pairs[i + 1]);
        return fields;
    }

    /** The event whose handler reads only "data" (parsed with its payload type). */
    static Map<String, Object> data(Object data) {
        return fields("data", data);
    }

    /** Runs the task after the delay (a rain's start, for one), under the lock that requests are handled in. */
    static void later(long seconds, Runnable task) {
        laterMillis(seconds * 1000, task);
    }

    /** The same, the delay in milliseconds (a match message, which the app awaits against its own timeout). */
    static void laterMillis(long millis, Runnable task) {
        LATER.schedule(() -> {
            synchronized (BackendServer.LOCK) {
                task.run();
            }
        }, Math.max(0, millis), TimeUnit.MILLISECONDS);
    }

    /**
     * The room's seats as MicInfoHandler reads them: party_id, seq and the seats by index. seq counts up per room
     * from 1: the handler drops a seq below the last one it applied (session.serverTime, 0 on entering), so each
     * change orders after the one before.
     */
    static void micInfo(BackendServer server, Map<String, Object> room) {
        Map<String, Object> seats;
        long seq;
        synchronized (room) {
            seq = Store.number(room.get("mic_seq")) + 1;
            room.put("mic_seq", seq);
            seats = PartyRoutes.seats(server.store, room, "", null);
        }
        toRoom(server, room.get("id"), "mic_info", fields("party_id", room.get("id"), "seq", seq, "data", seats));
    }

    /** A user's record as every member of a room reads it (no viewer's relations). */
    static Map<String, Object> user(BackendServer server, Map<String, Object> user) {
        return user == null ? null : server.store.view("", user);
    }

    /** The name a board line gives the user: the nickname, else the virtual uid. */
    static String name(Map<String, Object> user) {
        Object nickname = user == null ? null : user.get("nickname");
        return nickname != null && !String.valueOf(nickname).isEmpty() ? String.valueOf(nickname)
                : user == null ? "" : PartyRoutes.virtualUid(user);
    }

    static Map<String, Object> virtualUser(BackendServer server, Object virtualUid) {
        return user(server, virtualUid == null ? null : PartyRoutes.byVirtualUid(server.store, String.valueOf(virtualUid)));
    }

    private static String encode(String type, Map<String, Object> fields) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("type", type);
        event.putAll(fields);
        byte[] json = BackendServer.GSON.toJson(event).getBytes(StandardCharsets.UTF_8);
        return Base64.getUrlEncoder().encodeToString(json);
    }
}
