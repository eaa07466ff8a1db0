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
            List<Object> owned = (List<Object>) request.me().computeIfAbsent("owned_backgrounds", key -> new ArrayList<>());
            for (Map<String, Object> background : store.seedList("backgrounds")) {
                Map<String, Object> item = new LinkedHashMap<>(background);
                item.put("r_id", background.get("id"));
                item.put("owned", Store.number(background.get("price")) == 0 || owned.contains(background.get("id")));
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
        // The host buys a background (once) into the host's own backgrounds; the room's picker then wears it.
        server.post(API + "virtual_account/buy_background", request -> {
            Map<String, Object> me = request.me();
            PartyRoutes.hosted(store, request);
            Map<String, Object> background = find(store, "backgrounds", "id", resourceId(request));
            if (background == null) throw new BackendServer.ApiError(-1, "No such background");
            List<Object> owned = (List<Object>) me.computeIfAbsent("owned_backgrounds", key -> new ArrayList<>());
            synchronized (me) {
                if (!owned.contains(background.get("id"))) {
                    store.spend(me, (int) Store.number(background.get("price")), "Bought a room background");
                    owned.add(background.get("id"));
                }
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
                boolean owned = ((List<Object>) me.getOrDefault("owned_backgrounds", new ArrayList<>())).contains(id);
                Map<String, Object> background = owned ? find(store, "backgrounds", "id", id) : null;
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

    /** The user's bought backgrounds as the room's picker reads them (r_id; is_wearing: the room of party_id shows it). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> backgrounds(Store store, BackendServer.Request request) throws BackendServer.ApiError {
        Map<String, Object> me = request.me();
        String partyId = request.param("party_id", "");
        Object shown = partyId.isEmpty() ? null : PartyRoutes.room(store, partyId).get("party_background_fileid");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : (List<Object>) me.getOrDefault("owned_backgrounds", new ArrayList<>())) {
            Map<String, Object> item = new LinkedHashMap<>(find(store, "backgrounds", "id", String.valueOf(id)));
            item.put("r_id", id);
            item.put("is_wearing", item.get("fileid").equals(shown));
            out.add(item);
        }
        return out;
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
