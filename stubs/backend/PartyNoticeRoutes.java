// Part of the stand-in for the app's backend (see BackendServer): a room's activity notices (party.activitynotice.
// PartyActivityNoticeApi): the host announces an activity with a start time, a duration (an index into the seed's
// durations) and a background; users subscribe; the list holds the activities not yet over, the history the rest.
package backend;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PartyNoticeRoutes {
    private static final String NOTICE = "api/sns/v1/ofo/upcoming_activity/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(BackendServer server) {
        Store store = server.store;
        server.get(NOTICE + "get_backgrounds", request -> {
            request.userId();
            return store.seedMap("activity_notice").getOrDefault("backgrounds", new ArrayList<>());
        });
        server.post(NOTICE + "create_activity", request -> {
            Map<String, Object> me = request.me();
            String partyId = request.param("party_id", "");
            Map<String, Object> room = PartyRoutes.hosted(store, request);
            long start;
            try {
                start = LocalDateTime.parse(request.param("start_time", ""), TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
            } catch (DateTimeParseException e) {
                throw new BackendServer.ApiError(-1, "Choose a start time");
            }
            long now = System.currentTimeMillis() / 1000;
            if (start < now - 60) throw new BackendServer.ApiError(-1, "The start time has passed");
            List<?> durations = (List<?>) store.seedMap("activity_notice").getOrDefault("duration_minutes", new ArrayList<>());
            int index = request.intParam("duration", 0);
            if (index < 0 || index >= durations.size()) throw new BackendServer.ApiError(-1, "Choose a duration");
            Map<String, Object> activity = new LinkedHashMap<>();
            activity.put("activity_id", store.newToken());
            activity.put("party_id", partyId);
            activity.put("user_id", me.get("user_id"));
            activity.put("description", request.param("desc", ""));
            activity.put("background", request.param("background", ""));
            activity.put("start_time", request.param("start_time"));
            activity.put("start_ts", start);
            activity.put("duration", index);
            activity.put("end_ts", start + Store.number(durations.get(index)) * 60);
            activity.put("create_ts", now);
            store.activities.put(String.valueOf(activity.get("activity_id")), activity);
            RoomEvents.toRoom(server, partyId, "create_activity",
                    RoomEvents.data(RoomEvents.fields("subscribed", false, "activity_info", info(store, activity))));
            return null;
        });
        server.get(NOTICE + "activity_list", request -> list(store, request, false));
        server.get(NOTICE + "history_activities", request -> list(store, request, true));
        server.get(NOTICE + "activity_info_by_id", request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> activity = activity(store, request.param("activity_id", ""));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("activity_info", info(store, activity));
            data.put("is_host", String.valueOf(me.get("user_id")).equals(activity.get("user_id")));
            data.put("show_id", activity.get("party_id"));
            data.put("user_info", store.view(String.valueOf(me.get("user_id")), store.user(String.valueOf(activity.get("user_id")))));
            data.put("subscribed", store.set(store.activitySubscribers, String.valueOf(activity.get("activity_id"))).contains(me.get("user_id")));
            return data;
        });
        server.post(NOTICE + "sub_or_unsub_activity", request -> {
            String me = request.userId();
            Set<String> subscribers = store.set(store.activitySubscribers, String.valueOf(activity(store, request.param("activity_id", "")).get("activity_id")));
            if ("1".equals(request.param("is_sub"))) subscribers.add(me); else subscribers.remove(me);
            return null;
        });
        server.post(NOTICE + "delete_activity", request -> {
            Map<String, Object> activity = activity(store, request.param("activity_id", ""));
            if (!request.userId().equals(activity.get("user_id"))) throw new BackendServer.ApiError(-162, "Only the host can do this");
            store.activities.remove(String.valueOf(activity.get("activity_id")));
            // The room's notices without the deleted one.
            List<Map<String, Object>> left = new ArrayList<>();
            for (Map<String, Object> other : store.activities.values()) {
                if (String.valueOf(activity.get("party_id")).equals(other.get("party_id"))
                        && Store.number(other.get("end_ts")) > System.currentTimeMillis() / 1000) left.add(info(store, other));
            }
            RoomEvents.toRoom(server, activity.get("party_id"), "delete_activity", RoomEvents.data(RoomEvents.fields("activities", left)));
            return null;
        });
        // Sharing is recorded; the app sends the share itself.
        server.post(NOTICE + "share_activity", request -> {
            activity(store, request.param("activity_id", ""));
            store.did(request.userId(), "share_activity");
            return null;
        });
    }

    private static Map<String, Object> activity(Store store, String id) throws BackendServer.ApiError {
        Map<String, Object> activity = store.activities.get(id);
        if (activity == null) throw new BackendServer.ApiError(-1, "The activity was deleted");
        return activity;
    }

    private static Map<String, Object> info(Store store, Map<String, Object> activity) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> info = new LinkedHashMap<>(activity);
        info.put("subscribe_num", store.set(store.activitySubscribers, String.valueOf(activity.get("activity_id"))).size());
        info.put("process", Store.number(activity.get("start_ts")) <= now && now < Store.number(activity.get("end_ts")));
        return info;
    }

    private static List<Map<String, Object>> list(Store store, BackendServer.Request request, boolean history) throws BackendServer.ApiError {
        request.userId();
        long now = System.currentTimeMillis() / 1000;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> activity : store.activities.values()) {
            if (!request.param("party_id", "").equals(activity.get("party_id"))) continue;
            if (history == (Store.number(activity.get("end_ts")) <= now)) out.add(info(store, activity));
        }
        out.sort((a, b) -> Long.compare(Store.number(a.get("start_ts")), Store.number(b.get("start_ts"))));
        return out;
    }
}
