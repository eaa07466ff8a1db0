// Part of the stand-in for the app's backend (see BackendServer): what runs inside a room (party.PartyApi): polls
// (launch, vote, results, ending), the room's countdown timer and its stopwatch. Each is kept per room on the
// server; a poll closes at its end time or when its launcher ends it.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PartyPollRoutes {
    private static final String POLL = "api/sns/v1/ofo/party_poll/";
    private static final String PARTY = "api/sns/v1/ofo/party/";

    @SuppressWarnings("unchecked")
    static void register(BackendServer server) {
        Store store = server.store;
        server.post(POLL + "launch_poll", request -> {
            Map<String, Object> me = request.me();
            String partyId = request.param("party_id", "");
            List<String> options = request.list("options");
            String topic = request.param("topic", "").trim();
            if (topic.isEmpty() || options.size() < 2) throw new BackendServer.ApiError(-1, "A poll needs a topic and two options");
            for (Map<String, Object> poll : store.polls.values()) {
                if (partyId.equals(poll.get("party_id")) && open(poll)) throw new BackendServer.ApiError(-1, "A poll is already running");
            }
            long now = System.currentTimeMillis() / 1000;
            Map<String, Object> poll = new LinkedHashMap<>();
            poll.put("poll_id", store.newToken());
            poll.put("party_id", partyId);
            poll.put("poll_name", topic);
            poll.put("poll_type", request.param("type", "custom"));
            poll.put("is_single", !"multiple".equals(request.param("type")));
            poll.put("anonymous", Boolean.parseBoolean(request.param("anonymous", "false")));
            poll.put("launch_v_uid", PartyRoutes.virtualUid(me));
            poll.put("end_ts", now + Math.max(60, Store.number(request.param("duration", "300"))));
            poll.put("ended", false);
            poll.put("options", new ArrayList<>(options));
            poll.put("votes", new LinkedHashMap<String, Set<Integer>>());
            store.polls.put(String.valueOf(poll.get("poll_id")), poll);
            RoomEvents.toRoom(server, partyId, "launch_poll", pollEvent(server, poll));
            // At its end time the room sees it end, unless its launcher ended it before.
            RoomEvents.later(Store.number(poll.get("end_ts")) - now, () -> {
                if (!Boolean.TRUE.equals(poll.get("ended"))) RoomEvents.toRoom(server, partyId, "end_poll", pollEvent(server, poll));
            });
            return null;
        });
        server.post(POLL + "poll", request -> {
            String vid = PartyRoutes.virtualUid(request.me());
            Map<String, Object> poll = poll(store, request.param("poll_id", ""));
            List<String> picked = request.list(request.body.containsKey("option_lists") ? "option_lists"
                    : request.body.containsKey("option_indexes") ? "option_indexes" : request.body.containsKey("indexes") ? "indexes" : "index");
            int count = ((List<String>) poll.get("options")).size();
            synchronized (poll) {
                if (!open(poll)) throw new BackendServer.ApiError(-1, "The poll has ended");
                Map<String, Set<Integer>> votes = (Map<String, Set<Integer>>) poll.get("votes");
                if (votes.containsKey(vid)) throw new BackendServer.ApiError(-1, "You have voted");
                Set<Integer> indexes = new LinkedHashSet<>();
                for (String index : picked) {
                    int i = (int) Store.number(index);
                    if (i < 0 || i >= count) throw new BackendServer.ApiError(-1, "No such option");
                    indexes.add(i);
                }
                if (indexes.isEmpty() || (Boolean.TRUE.equals(poll.get("is_single")) && indexes.size() > 1)) {
                    throw new BackendServer.ApiError(-1, "Choose one option");
                }
                votes.put(vid, indexes);
            }
            return null;
        });
        server.post(POLL + "update_poll", request -> {
            String vid = PartyRoutes.virtualUid(request.me());
            Map<String, Object> poll = poll(store, request.param("poll_id", ""));
            if (!vid.equals(poll.get("launch_v_uid"))) throw new BackendServer.ApiError(-162, "Only who launched the poll can end it");
            boolean wasOpen = open(poll);
            poll.put("ended", true);
            // A stop ends the poll at that time: the app reads a poll's time left from end_ts.
            if (wasOpen) poll.put("end_ts", System.currentTimeMillis() / 1000);
            poll.put("end_reason", request.param("reason", ""));
            // "conclude" cancels the poll; any other reason ("early_end") ends it with its results.
            if (wasOpen) {
                RoomEvents.toRoom(server, poll.get("party_id"), "conclude".equals(poll.get("end_reason")) ? "conclude_poll" : "end_poll",
                        pollEvent(server, poll));
            }
            return null;
        });
        server.get(POLL + "get_poll_info", request -> {
            Map<String, Object> viewer = request.me();
            return info(store, poll(store, request.param("poll_id", "")), viewer);
        });
        server.get(POLL + "get_ongoing_poll", request -> {
            String viewer = request.userId();
            List<Map<String, Object>> ongoing = new ArrayList<>();
            for (Map<String, Object> poll : store.polls.values()) {
                if (!request.param("party_id", "").equals(poll.get("party_id")) || !open(poll)) continue;
                Map<String, Object> launcher = PartyRoutes.byVirtualUid(store, String.valueOf(poll.get("launch_v_uid")));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("poll_name", poll.get("poll_name"));
                item.put("poll_id", poll.get("poll_id"));
                item.put("user_info", launcher == null ? null : store.view(viewer, launcher));
                item.put("end_ts", poll.get("end_ts"));
                item.put("now", System.currentTimeMillis() / 1000);
                ongoing.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ongoing_poll", ongoing);
            return data;
        });
        // The room's countdown, in milliseconds as the app sends and shows it: 0 or 1 with a duration starts it
        // (the timer dialog sends ActionTimerInfo(ms, 0)), 1 continues a paused one, 3 closes it, others pause it.
        server.get(PARTY + "timer", request -> {
            request.userId();
            Map<String, Object> timer = store.roomTimers.computeIfAbsent("timer " + request.param("party_id", ""), key -> new LinkedHashMap<>());
            long now = System.currentTimeMillis();
            int action = request.intParam("action", 0);
            long duration = Store.number(request.param("duration", "0"));
            synchronized (timer) {
                long remainder = remainder(timer, now);
                if (action <= 1 && duration > 0) {
                    timer.put("status", 1);
                    timer.put("end", now + duration);
                } else if (action == 1 && Store.number(timer.get("status")) == 2) {
                    timer.put("status", 1);
                    timer.put("end", now + remainder);
                } else if (action == 3) {
                    timer.put("status", 0);
                    timer.put("left", 0);
                } else if (Store.number(timer.get("status")) == 1) {
                    timer.put("status", 2);
                    timer.put("left", remainder);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("remainder", remainder(timer, now));
                data.put("status", timer.getOrDefault("status", 0));
                Map<String, Object> user = RoomEvents.user(server, request.me());
                RoomEvents.toRoom(server, request.param("party_id", ""), "countdown", RoomEvents.data(RoomEvents.fields("countdown", data, "user_info", user)));
                // A running countdown that reaches its end goes off (status 4) for the room.
                Object end = timer.get("end");
                if (Store.number(timer.get("status")) == 1) RoomEvents.later((Store.number(end) - now + 999) / 1000, () -> {
                    synchronized (timer) {
                        if (Store.number(timer.get("status")) != 1 || !end.equals(timer.get("end"))) return;
                        timer.put("status", 0);
                        timer.put("left", 0);
                    }
                    RoomEvents.toRoom(server, request.param("party_id", ""), "countdown", RoomEvents.data(RoomEvents.fields(
                            "countdown", RoomEvents.fields("remainder", 0, "status", 4), "user_info", user)));
                });
                return data;
            }
        });
        // The room's stopwatch: 0 (the room menu's Stopwatch) starts a new one, 1 continues it, 2 pauses it, other actions reset it.
        server.get(PARTY + "stop_watch", request -> {
            request.userId();
            Map<String, Object> watch = store.roomTimers.computeIfAbsent("watch " + request.param("party_id", ""), key -> new LinkedHashMap<>());
            long now = System.currentTimeMillis() / 1000;
            int action = request.intParam("action", 0);
            synchronized (watch) {
                long elapsed = elapsed(watch, now);
                if (action == 0) {
                    watch.put("status", 1);
                    watch.put("start", now);
                } else if (action == 1) {
                    watch.put("status", 1);
                    watch.put("start", now - elapsed);
                } else if (action == 2) {
                    watch.put("status", 2);
                    watch.put("elapsed", elapsed);
                } else {
                    watch.put("status", 0);
                    watch.put("elapsed", 0);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("duration", elapsed(watch, now));
                data.put("status", watch.get("status"));
                // Stopping a stopwatch that ran ends it (status 4) with the time it showed.
                Map<String, Object> shown = action > 2 && elapsed > 0 ? RoomEvents.fields("duration", elapsed, "status", 4) : data;
                RoomEvents.toRoom(server, request.param("party_id", ""), "stop_watch",
                        RoomEvents.data(RoomEvents.fields("stopwatch_info", shown, "user_info", RoomEvents.user(server, request.me()))));
                return data;
            }
        });
    }

    /** The poll as VotePollHandler reads it (VoteInfo): name, id, its launcher, end time. */
    private static Map<String, Object> pollEvent(BackendServer server, Map<String, Object> poll) {
        return RoomEvents.data(RoomEvents.fields("poll_name", poll.get("poll_name"), "poll_id", poll.get("poll_id"),
                "user_info", RoomEvents.virtualUser(server, poll.get("launch_v_uid")), "end_ts", poll.get("end_ts"),
                "now", System.currentTimeMillis() / 1000));
    }

    private static long remainder(Map<String, Object> timer, long now) {
        long status = Store.number(timer.get("status"));
        if (status == 1) return Math.max(0, Store.number(timer.get("end")) - now);
        return status == 2 ? Store.number(timer.get("left")) : 0;
    }

    private static long elapsed(Map<String, Object> watch, long now) {
        long status = Store.number(watch.get("status"));
        return status == 1 ? now - Store.number(watch.get("start")) : Store.number(watch.get("elapsed"));
    }

    private static Map<String, Object> poll(Store store, String id) throws BackendServer.ApiError {
        Map<String, Object> poll = store.polls.get(id);
        if (poll == null) throw new BackendServer.ApiError(-1, "No such poll");
        return poll;
    }

    private static boolean open(Map<String, Object> poll) {
        return !Boolean.TRUE.equals(poll.get("ended")) && Store.number(poll.get("end_ts")) > System.currentTimeMillis() / 1000;
    }

    /** The poll as PartyVoteInfo: each option with its votes; for a poll of users, the user each option names. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> info(Store store, Map<String, Object> poll, Map<String, Object> viewer) {
        String vid = PartyRoutes.virtualUid(viewer);
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (poll) {
            Map<String, Set<Integer>> votes = (Map<String, Set<Integer>>) poll.get("votes");
            List<String> names = (List<String>) poll.get("options");
            List<Map<String, Object>> options = new ArrayList<>();
            int total = 0;
            for (int i = 0; i < names.size(); i++) {
                int count = 0;
                for (Set<Integer> picked : votes.values()) if (picked.contains(i)) count++;
                total += count;
                Map<String, Object> user = String.valueOf(poll.get("poll_type")).contains("user") ? PartyRoutes.byVirtualUid(store, names.get(i)) : null;
                Map<String, Object> option = new LinkedHashMap<>();
                option.put("option_index", i);
                option.put("option_name", names.get(i));
                option.put("option_num", count);
                option.put("v_user_info", user == null ? null : store.view(String.valueOf(viewer.get("user_id")), user));
                options.add(option);
            }
            data.put("poll_id", poll.get("poll_id"));
            data.put("poll_name", poll.get("poll_name"));
            data.put("poll_type", poll.get("poll_type"));
            data.put("is_single", poll.get("is_single"));
            data.put("launch_v_uid", poll.get("launch_v_uid"));
            data.put("end_status", open(poll) ? "ongoing" : "ended");
            data.put("end_ts", poll.get("end_ts"));
            data.put("now", System.currentTimeMillis() / 1000);
            data.put("has_polled", votes.containsKey(vid));
            data.put("polled_indexes", new ArrayList<>(votes.getOrDefault(vid, new LinkedHashSet<>())));
            data.put("poll_num", total);
            data.put("options", options);
            data.put("source", null);
        }
        return data;
    }
}
