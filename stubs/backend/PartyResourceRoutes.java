// Part of the stand-in for the app's backend (see BackendServer): what a room and a user wear and play (party.PartyApi):
// the music library and the song a room plays, sound effects, room backgrounds (bought with diamonds), suits,
// privileged gifts, dress-up items, the user's backpack and what the user wears, and the room's mode. The catalogues
// come from the seed; what is bought or worn is kept per user or per room.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PartyResourceRoutes {
    private static final String API = "api/sns/v1/ofo/";

    @SuppressWarnings("unchecked")
    static void register(BackendServer server) {
        Store store = server.store;
        server.get(API + "cloud_music/get_musics", request -> {
            request.userId();
            return SocialRoutes.pageOf(store.seedList("musics"), request, "page_num", "page_size");
        });
        server.post(API + "cloud_music/start_music", request -> {
            Map<String, Object> room = PartyRoutes.room(store, request);
            String id = request.param("r_id", request.param("music_id", ""));
            Map<String, Object> music = find(store, "musics", "r_id", id);
            if (music == null) throw new BackendServer.ApiError(-1, "No such song");
            room.put("playing_music", music);
            return null;
        });
        server.post(API + "cloud_music/end_music", request -> {
            PartyRoutes.room(store, request).remove("playing_music");
            return null;
        });
        server.get(API + "party/room_sound_effect", request -> {
            request.userId();
            return store.seedList("sound_effects");
        });
        server.get(API + "resources/get_suits", request -> {
            request.userId();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("res", store.seedList("suits"));
            return data;
        });
        server.get(API + "resources/privileged_gifts", request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("res", store.seedList("privileged_gifts"));
            data.put("user_suits", me.getOrDefault("suits", new ArrayList<>()));
            return data;
        });
        // The backgrounds a room can use; the host's room points and free cards come with them.
        server.get(API + "resources/backgrounds", request -> {
            Map<String, Object> room = PartyRoutes.room(store, request);
            List<Map<String, Object>> backgrounds = new ArrayList<>();
            Map<String, Object> me = request.me();
            for (Map<String, Object> background : store.seedList("backgrounds")) {
                Map<String, Object> item = new LinkedHashMap<>(background);
                item.put("r_id", background.get("id"));
                item.put("owned", Store.number(background.get("price")) == 0 || secondsLeft(me, background.get("id")) > 0);
                item.put("wearing", String.valueOf(background.get("fileid")).equals(room.get("party_background_fileid")));
                backgrounds.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("resources", backgrounds);
            data.put("room_point", Store.number(room.get("room_point")));
            data.put("free_card_num", 0);
            data.put("free_card_coins", 0);
            return data;
        });
        // The host buys a background for the valid days chosen into the host's own backgrounds (id to its end, in
        // seconds; buying again adds the days to what is left); the room's picker then wears it. The price is a day's,
        // at that choice's rate, as the shop's ResourcePriceMapper shows it.
        server.post(API + "virtual_account/buy_background", request -> {
            Map<String, Object> me = request.me();
            PartyRoutes.hosted(store, request);
            Map<String, Object> background = find(store, "backgrounds", "id", resourceId(request));
            if (background == null) throw new BackendServer.ApiError(-1, "No such background");
            int days = request.intParam("valid_days", 0);
            List<?> choices = (List<?>) background.getOrDefault("valid_days_list", new ArrayList<>());
            int choice = 0;
            while (choice < choices.size() && Store.number(choices.get(choice)) != days) choice++;
            if (choice == choices.size()) throw new BackendServer.ApiError(-3, "No such choice");
            float rate = ((Number) ((List<?>) background.get("discount_rate_list")).get(choice)).floatValue();
            Map<String, Object> owned = (Map<String, Object>) me.computeIfAbsent("owned_backgrounds", key -> new LinkedHashMap<>());
            synchronized (me) {
                store.spend(me, (int) (Store.number(background.get("price")) * rate * days), "Bought a room background");
                owned.put(String.valueOf(background.get("id")), System.currentTimeMillis() / 1000 + Math.max(secondsLeft(me, background.get("id")), 0) + days * 86400L);
            }
            return null;
        });
        server.get(API + "resources/dressup_resources", request -> {
            request.userId();
            String type = request.param("resource_type", "");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> item : store.seedList("dressups")) {
                if (type.isEmpty() || type.equals(item.get("resource_type"))) items.add(item);
            }
            // Gifts that are dress-ups too (the rings of the gift panel's ring tab).
            for (Map<String, Object> gift : store.seedList("gifts")) {
                if (!type.isEmpty() && type.equals(gift.get("resource_type"))) items.add(gift);
            }
            return items;
        });
        // The user's bag: gifts and dress-up items given by tasks or packs, as gifts with their count.
        server.get(API + "resources/resource_backpack", request -> bag(store, request.me(), ""));
        server.get(API + "resources/dressup_resources_bag", request -> "background".equals(request.param("resource_type", ""))
                ? backgrounds(store, request) : bag(store, request.me(), request.param("resource_type", "")));
        server.post(API + "resources/wear_dressup_resource", request -> {
            Map<String, Object> me = request.me();
            String id = resourceId(request);
            String type = request.param("resource_type", "");
            // A room's background (party_id): one of the user's backgrounds, or the original (no id), for the whole room.
            if ("background".equals(type) && !request.param("party_id", "").isEmpty()) {
                Map<String, Object> room = PartyRoutes.room(store, request);
                if (!PartyRoutes.manages(room, PartyRoutes.virtualUid(me))) throw new BackendServer.ApiError(-162, "Only the host and admins can do this");
                Map<String, Object> background = secondsLeft(me, id) > 0 ? find(store, "backgrounds", "id", id) : null;
                if (background == null && !id.isEmpty()) throw new BackendServer.ApiError(-1, "You don't own this item");
                synchronized (room) {
                    room.put("party_background_fileid", background == null ? "" : background.get("fileid"));
                    room.put("background_type", background == null ? "png" : background.get("background_type"));
                }
                PartyRoutes.infoChanged(server, room);
                return null;
            }
            Map<String, Object> worn = (Map<String, Object>) me.computeIfAbsent("wearing", key -> new LinkedHashMap<>());
            if (id.isEmpty() || "0".equals(request.param("wear", "1"))) {
                worn.remove(type);
                return null;
            }
            for (Map<String, Object> item : bag(store, me, type)) {
                if (id.equals(item.get("id"))) {
                    worn.put(String.valueOf(item.getOrDefault("resource_type", type)), id);
                    return null;
                }
            }
            throw new BackendServer.ApiError(-1, "You don't own this item");
        });
        server.post(API + "party/change_room_mode", request -> {
            Map<String, Object> room = PartyRoutes.hosted(store, request);
            room.put("room_mode", request.intParam("room_mode", request.intParam("mode", 1)));
            Map<String, Object> me = request.me();
            PartyRoutes.publicWords(server, room, "change_room_mode", RoomEvents.name(me) + " changed the room mode", me,
                    RoomEvents.fields("room_mode", room.get("room_mode")));
            return null;
        });
    }

    private static String resourceId(BackendServer.Request request) {
        return request.param("resource_id", request.param("id", request.param("background_id", "")));
    }

    private static Map<String, Object> find(Store store, String list, String key, String value) {
        for (Map<String, Object> item : store.seedList(list)) {
            if (value.equals(String.valueOf(item.get(key)))) return item;
        }
        return null;
    }

    /** The user's bought backgrounds that have time left, as the room's picker reads them (r_id; expire_info: the time
     *  left, in whole hours rounded up; is_wearing: the room of party_id shows it). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> backgrounds(Store store, BackendServer.Request request) throws BackendServer.ApiError {
        Map<String, Object> me = request.me();
        String partyId = request.param("party_id", "");
        Object shown = partyId.isEmpty() ? null : PartyRoutes.room(store, partyId).get("party_background_fileid");
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ((Map<String, Object>) me.getOrDefault("owned_backgrounds", new LinkedHashMap<>())).keySet()) {
            long hours = (secondsLeft(me, id) + 3599) / 3600;
            if (hours <= 0) continue;
            Map<String, Object> item = new LinkedHashMap<>(find(store, "backgrounds", "id", id));
            item.put("r_id", id);
            item.put("expire_info", hours / 24 + "d " + hours % 24 + "h");
            item.put("is_wearing", item.get("fileid").equals(shown));
            out.add(item);
        }
        return out;
    }

    /** Seconds until the user's bought background of this id ends (none bought: at most 0). */
    @SuppressWarnings("unchecked")
    private static long secondsLeft(Map<String, Object> user, Object id) {
        return Store.number(((Map<String, Object>) user.getOrDefault("owned_backgrounds", new LinkedHashMap<>())).get(String.valueOf(id)))
                - System.currentTimeMillis() / 1000;
    }

    /** The bag's items of a type (all when empty) that are held, each as the catalogue's gift with its count. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> bag(Store store, Map<String, Object> user, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Object> bag = (List<Object>) user.computeIfAbsent("bag", key -> new ArrayList<>());
        synchronized (bag) {
            for (Object entry : bag) {
                if (!(entry instanceof Map)) continue;
                Map<String, Object> held = (Map<String, Object>) entry;
                if (Store.number(held.get("num")) <= 0) continue;
                String id = String.valueOf(held.get("id"));
                Map<String, Object> item = find(store, "gifts", "id", id);
                if (item == null) item = find(store, "dressups", "id", id);
                if (item == null) item = find(store, "redemption_store", "resource_id", id);
                Map<String, Object> gift = new LinkedHashMap<>(item == null ? held : item);
                gift.putIfAbsent("id", id);
                gift.put("num", held.get("num"));
                if (type.isEmpty() || type.equals(gift.get("resource_type"))) out.add(gift);
            }
        }
        return out;
    }
}
