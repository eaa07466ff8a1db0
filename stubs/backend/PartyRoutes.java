// Part of the stand-in for the app's backend (see BackendServer): the voice party rooms (party.PartyApi and
// party.chat.PartyApi, first the room's life): creating a room, the room lists and search, entering (a locked room
// asks for its password, a banned user is refused) and leaving, the mic seats (take, leave, invite, accept, mute,
// lock, kick off), admins, kicks and bans, the room's name, rule and lock, and room follows. Rooms are kept in
// Store.rooms as the JSON the app reads (com.sylabex.party.entity.EvbeRo); users take part under their virtual uid.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PartyRoutes {
    private static final String PARTY = "api/sns/v1/ofo/party/";
    /** Seat actions of chat_mic_action: take a seat, leave it, lock it, unlock it. */
    private static final int UP = 1, DOWN = 2, LOCK = 3, UNLOCK = 4;

    @SuppressWarnings("unchecked")
    static void register(BackendServer server) {
        Store store = server.store;
        // One room a user hosts; asking again answers that room. The host enters it on seat 0.
        server.post(PARTY + "create_party", request -> {
            Map<String, Object> me = request.me();
            String vid = virtualUid(me);
            Map<String, Object> room = ownRoom(store, vid);
            if (room == null) {
                store.spend(me, store.seedInt("prices", "create_party"), "Created a party");
                room = new LinkedHashMap<>();
                room.put("id", "p" + store.newToken().substring(0, 12));
                room.put("show_id", String.valueOf(100001 + store.rooms.size()));
                String nickname = String.valueOf(me.getOrDefault("nickname", ""));
                room.put("name", request.param("party_name", nickname.isEmpty() ? "My party" : nickname + "'s party"));
                room.put("party_rule", request.param("party_rule", ""));
                room.put("announcement", "");
                room.put("host_id", vid);
                room.put("created", System.currentTimeMillis() / 1000);
                room.put("room_mode", 1);
                room.put("mode", "normal");
                room.put("is_locked", false);
                room.put("lock_pwd", "");
                room.put("admins", new ArrayList<String>());
                room.put("members", new LinkedHashSet<String>());
                room.put("banned", new LinkedHashSet<String>());
                room.put("followers", new LinkedHashSet<String>());
                room.put("invites", new LinkedHashSet<String>());
                Map<String, Object> seats = new LinkedHashMap<>();
                for (int i = 0; i < Math.max(1, store.seedInt("limits", "party_mic_num")); i++) seats.put(String.valueOf(i), seat(null));
                room.put("mic_info", seats);
                store.rooms.put(String.valueOf(room.get("id")), room);
            }
            Map<String, Object> left;
            synchronized (room) {
                left = enter(store, room, vid);
                takeSeat(room, vid, 0);
            }
            if (left != null) RoomEvents.micInfo(server, left);
            RoomEvents.micInfo(server, room);
            return view(store, room, me);
        });
        server.post(PARTY + "enter_room", request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> room = room(store, request.param("party_id", ""));
            String vid = virtualUid(me);
            Map<String, Object> left;
            synchronized (room) {
                if (((Set<String>) room.get("banned")).contains(vid)) throw new BackendServer.ApiError(-151, "You are not allowed to enter this room");
                if (Boolean.TRUE.equals(room.get("is_locked")) && !manages(room, vid)
                        && !String.valueOf(room.get("lock_pwd")).equals(request.param("pwd", ""))) {
                    throw new BackendServer.ApiError(-152, "The room is locked");
                }
                left = enter(store, room, vid);
            }
            if (left != null) RoomEvents.micInfo(server, left);
            RoomEvents.toRoom(server, room.get("id"), "enter_user_info", RoomEvents.data(RoomEvents.fields("user_info", RoomEvents.user(server, me))));
            store.did(request.userId(), "enter_party");
            FeatureRoutes.starterDid(store, request.userId(), "join_party", null);
            return view(store, room, me);
        });
        server.get(PARTY + "get_party_info/{party_id}", request -> view(store, room(store, request.param("party_id")), request.me()));
        // The host's leaving ends the room: its members are told (PartyChatNoticeHandler) and it empties.
        server.get(PARTY + "quit_party", request -> {
            Map<String, Object> room = room(store, request.param("party_id", ""));
            String vid = virtualUid(request.me());
            boolean ends = vid.equals(room.get("host_id"));
            synchronized (room) {
                for (String member : ends ? new ArrayList<>((Set<String>) room.get("members")) : List.of(vid)) leave(store, room, member);
            }
            if (ends) RoomEvents.toRoom(server, room.get("id"), "party_chat_party_is_over", RoomEvents.fields());
            RoomEvents.micInfo(server, room);
            return null;
        });
        // The voice and signalling stand-ins take any token; these name the room and the user.
        server.post(PARTY + "get_token", request -> {
            String vid = virtualUid(request.me());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rtc_token", "rtc:" + vid + ":" + store.newToken());
            data.put("rtm_token", "rtm:" + vid + ":" + store.newToken());
            return data;
        });
        server.post(PARTY + "chat_mic_action", request -> {
            String vid = virtualUid(request.me());
            Map<String, Object> room = member(store, request.param("party_id", ""), vid);
            int index = request.intParam("index", -1);
            int action = request.intParam("action", 0);
            synchronized (room) {
                Map<String, Object> seat = seat(room, index);
                if (action == UP) {
                    if (Boolean.TRUE.equals(seat.get("locked")) && !manages(room, vid)) throw new BackendServer.ApiError(-160, "The seat is locked");
                    if (seat.get("uid") != null && !vid.equals(seat.get("uid"))) throw new BackendServer.ApiError(-161, "The seat is taken");
                    takeSeat(room, vid, index);
                } else if (action == DOWN) {
                    String target = request.param("target_id", String.valueOf(seat.get("uid")));
                    if (!vid.equals(target) && !manages(room, vid)) throw new BackendServer.ApiError(-162, "Only the host and admins can do this");
                    if (target.equals(seat.get("uid"))) clear(seat);
                } else if (action == LOCK || action == UNLOCK) {
                    if (!manages(room, vid)) throw new BackendServer.ApiError(-162, "Only the host and admins can do this");
                    if (action == LOCK) clear(seat);
                    seat.put("locked", action == LOCK);
                } else {
                    throw new BackendServer.ApiError(-1, "Unknown seat action");
                }
            }
            RoomEvents.micInfo(server, room);
            return null;
        });
        server.post(PARTY + "chat_invite_to_mic", request -> {
            String vid = virtualUid(request.me());
            Map<String, Object> room = member(store, request.param("party_id", ""), vid);
            if (!manages(room, vid)) throw new BackendServer.ApiError(-162, "Only the host and admins can do this");
            String other = request.param("other_id", "");
            if (!((Set<String>) room.get("members")).contains(other)) throw new BackendServer.ApiError(-163, "The user has left the room");
            ((Set<String>) room.get("invites")).add(other);
            return null;
        });
        // Taking the seat an admin offered: the seat asked for, else the first free one.
        server.post(PARTY + "accept_invite_mic", request -> {
            String vid = virtualUid(request.me());
            Map<String, Object> room = member(store, request.param("party_id", ""), vid);
            synchronized (room) {
                if (!((Set<String>) room.get("invites")).remove(vid)) throw new BackendServer.ApiError(-164, "The invitation has expired");
                int index = request.intParam("index", -1);
                if (index < 0) {
                    for (Map.Entry<String, Object> entry : ((Map<String, Object>) room.get("mic_info")).entrySet()) {
                        Map<String, Object> seat = (Map<String, Object>) entry.getValue();
                        if (index < 0 && seat.get("uid") == null && !Boolean.TRUE.equals(seat.get("locked")) && !"0".equals(entry.getKey())) {
                            index = Integer.parseInt(entry.getKey());
                        }
                    }
                }
                if (index < 0) throw new BackendServer.ApiError(-161, "No seat is free");
                takeSeat(room, vid, index);
            }
            RoomEvents.micInfo(server, room);
            return null;
        });
        server.post(PARTY + "change_mute", request -> {
            String vid = virtualUid(request.me());
            Map<String, Object> room = member(store, request.param("party_id", ""), vid);
            synchronized (room) {
                Map<String, Object> seat = seatOf(room, vid);
                if (seat == null) throw new BackendServer.ApiError(-165, "You are not on a seat");
                seat.put("mute", request.intParam("mute", 0));
            }
            RoomEvents.micInfo(server, room);
            return null;
        });
        server.post(PARTY + "admin_mute", request -> {
            String vid = virtualUid(request.me());
            Map<String, Object> room = member(store, request.param("party_id", ""), vid);
            if (!manages(room, vid)) throw new BackendServer.ApiError(-162, "Only the host and admins can do this");
            synchronized (room) {
                seat(room, request.intParam("target_pos", -1)).put("admin_mute", request.intParam("mute", 0));
            }
            RoomEvents.micInfo(server, room);
            Object muted = seat(room, request.intParam("target_pos", -1)).get("uid");
            if (request.intParam("mute", 0) == 1 && muted != null) {
                // The room's notice (MuteOtherHandler reads the muted user and the operator from the body).
                Map<String, String> body = new LinkedHashMap<>();
                body.put("mute_info", BackendServer.GSON.toJson(RoomEvents.virtualUser(server, muted)));
                body.put("param_from_info", BackendServer.GSON.toJson(RoomEvents.user(server, request.me())));
                RoomEvents.toRoom(server, room.get("id"), "mute_other", RoomEvents.fields(), body);
            }
            return null;
        });
        server.post(PARTY + "kick_and_lock_mic", request -> {
            String vid = virtualUid(request.me());
            Map<String, Object> room = member(store, request.param("party_id", ""), vid);
            if (!manages(room, vid)) throw new BackendServer.ApiError(-162, "Only the host and admins can do this");
            synchronized (room) {
                Map<String, Object> seat = seat(room, request.intParam("index", -1));
                clear(seat);
                if ("1".equals(request.param("lock"))) seat.put("locked", true);
            }
            RoomEvents.micInfo(server, room);
            return null;
        });
        // Kicked users leave the room and may not come back (is_forever: until the host lifts the ban).
        server.post(PARTY + "kick_out", request -> {
            String vid = virtualUid(request.me());
            Map<String, Object> room = member(store, request.param("party_id", ""), vid);
            String target = request.param("user_id", "");
            if (!manages(room, vid) || target.equals(room.get("host_id"))) throw new BackendServer.ApiError(-162, "Only the host and admins can do this");
            synchronized (room) {
                leave(store, room, target);
                // "Remove this time" lets them come back; "forever" (is_forever 1) bans them.
                if (request.intParam("is_forever", 0) == 1) ((Set<String>) room.get("banned")).add(target);
            }
            RoomEvents.micInfo(server, room);
            return null;
        });
        server.get(PARTY + "get_banned_list", request -> {
            Map<String, Object> room = room(store, request.param("party_id", ""));
            List<Map<String, Object>> users = new ArrayList<>();
            for (String vid : new ArrayList<>((Set<String>) room.get("banned"))) {
                Map<String, Object> user = byVirtualUid(store, vid);
                if (user != null) users.add(store.view(request.userId(), user));
            }
            return SocialRoutes.pageOf(users, request, "page_num", "page_size");
        });
        server.post(PARTY + "remove_banned_user", request -> {
            Map<String, Object> room = room(store, request.param("party_id", ""));
            if (!manages(room, virtualUid(request.me()))) throw new BackendServer.ApiError(-162, "Only the host and admins can do this");
            ((Set<String>) room.get("banned")).remove(request.param("user_id", ""));
            return null;
        });
        server.post(PARTY + "set_admin", request -> admins(server, request, true));
        server.post(PARTY + "unset_admin", request -> admins(server, request, false));
        server.post(PARTY + "set_party_pwd", request -> {
            Map<String, Object> room = hosted(store, request);
            String pwd = request.param("pwd", "");
            if (!pwd.matches("\\d{4}")) throw new BackendServer.ApiError(-1, "The password has four digits");
            room.put("lock_pwd", pwd);
            room.put("is_locked", true);
            lockChanged(server, room);
            return true;
        });
        server.get(PARTY + "change_lock_status", request -> {
            Map<String, Object> room = hosted(store, request);
            boolean lock = request.intParam("lock", 0) == 1;
            if (lock && String.valueOf(room.get("lock_pwd")).isEmpty()) throw new BackendServer.ApiError(-1, "Set a password first");
            room.put("is_locked", lock);
            lockChanged(server, room);
            return true;
        });
        server.post(PARTY + "change_party_info", request -> {
            Map<String, Object> room = hosted(store, request);
            String name = request.param("party_name", "").trim();
            if (name.isEmpty()) throw new BackendServer.ApiError(-1, "The name is empty");
            room.put("name", name);
            room.put("party_rule", request.param("party_rule", ""));
            infoChanged(server, room);
            return null;
        });
        server.get(PARTY + "party_member_num", request -> {
            Map<String, Object> room = room(store, request.param("party_id", ""));
            List<String> broadcasters = new ArrayList<>();
            List<String> audience = new ArrayList<>();
            synchronized (room) {
                for (String vid : (Set<String>) room.get("members")) (seatOf(room, vid) != null ? broadcasters : audience).add(vid);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("nbroadcasters", broadcasters);
            data.put("naudience", audience);
            return data;
        });
        server.get(PARTY + "party_follow", request -> follow(store, request, true));
        server.get(PARTY + "party_unfollow", request -> follow(store, request, false));
        for (String list : new String[] {"get_local_list", "get_foru_list", "get_nearby_list", "get_hot_list", "mine_list", "mine_list_tab"}) {
            server.get(PARTY + list, request -> {
                Map<String, Object> me = request.me();
                String vid = virtualUid(me);
                List<Map<String, Object>> rooms = new ArrayList<>();
                for (Map<String, Object> room : rooms(store)) {
                    boolean mine = vid.equals(room.get("host_id")) || ((Set<String>) room.get("followers")).contains(vid);
                    if (list.startsWith("mine") ? mine : !((Set<String>) room.get("members")).isEmpty()) rooms.add(view(store, room, me));
                }
                int page = request.intParam("page_num", 1);
                int size = request.intParam("page_size", 20);
                Map<String, Object> own = ownRoom(store, vid);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("own_party", own == null ? null : view(store, own, me));
                data.put("parties_info", Store.page(rooms, page - 1, size));
                data.put("has_next", page * size < rooms.size());
                data.put("can_create", own == null);
                data.put("cost_coins", store.seedInt("prices", "create_party"));
                data.put("user_info", store.view(request.userId(), me));
                return data;
            });
        }
        server.get(PARTY + "search", request -> {
            Map<String, Object> me = request.me();
            String name = request.param("name", "").trim().toLowerCase();
            List<Map<String, Object>> rooms = new ArrayList<>();
            List<Map<String, Object>> users = new ArrayList<>();
            if (!name.isEmpty()) {
                for (Map<String, Object> room : rooms(store)) {
                    if (String.valueOf(room.get("name")).toLowerCase().contains(name) || name.equals(room.get("id")) || name.equals(room.get("show_id"))) rooms.add(view(store, room, me));
                }
                for (Map<String, Object> user : store.users.values()) {
                    if (String.valueOf(user.get("nickname")).toLowerCase().contains(name) || name.equals(user.get("virtual_uid")) || name.equals(user.get("gened_id"))) {
                        users.add(store.view(request.userId(), user));
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("party", rooms);
            data.put("user", users);
            return data;
        });
        server.get(PARTY + "get_virtual_party_id", request -> {
            Map<String, Object> own = ownRoom(store, virtualUid(request.me()));
            if (own == null) throw new BackendServer.ApiError(-1, "You have no party yet");
            Map<String, Object> data = new LinkedHashMap<>();
            // The user's virtual-scene channel, beside their room's channel (a second channel of the room's id would
            // take the room's membership and so its member events from the room screen).
            data.put("party_id", "virtual_" + own.get("id"));
            data.put("token", store.newToken());
            return data;
        });
        // The users this user follows who are in a room now, but those who hide it from the real scene.
        server.get(PARTY + "get_in_party_friends", request -> {
            String me = request.userId();
            List<Map<String, Object>> friends = new ArrayList<>();
            for (String id : store.set(store.follows, me)) {
                Map<String, Object> user = store.users.get(id);
                if (user != null && roomOf(store, String.valueOf(user.get("virtual_uid"))) != null
                        && PartySocialRoutes.showsPartyStatus(user, 0)) friends.add(store.view(me, user));
            }
            return friends;
        });
    }

    /** The rooms: those of the seed, then those made here, newest last. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> rooms(Store store) {
        synchronized (store.rooms) {
            if (store.rooms.isEmpty()) {
                for (Map<String, Object> seedRoom : store.seedList("rooms")) {
                    Map<String, Object> room = new LinkedHashMap<>(seedRoom);
                    // A seed room keeps the members it lists (its host sits in it, so it is open).
                    for (String set : new String[] {"members", "banned", "followers", "invites"}) {
                        room.put(set, new LinkedHashSet<String>((List<String>) seedRoom.getOrDefault(set, new ArrayList<String>())));
                    }
                    room.putIfAbsent("admins", new ArrayList<String>());
                    room.putIfAbsent("mic_info", new LinkedHashMap<String, Object>());
                    store.rooms.put(String.valueOf(room.get("id")), room);
                }
            }
            return new ArrayList<>(store.rooms.values());
        }
    }

    /** The rooms with someone in them, as the viewer reads them. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> views(Store store, Map<String, Object> viewer) throws BackendServer.ApiError {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> room : rooms(store)) {
            if (!((Set<String>) room.get("members")).isEmpty()) out.add(view(store, room, viewer));
        }
        return out;
    }

    /** The user's virtual (party) uid, given on first use. */
    static String virtualUid(Map<String, Object> user) {
        Object vid = user.get("virtual_uid");
        if (vid == null || String.valueOf(vid).isEmpty()) {
            vid = "v" + user.get("user_id");
            user.put("virtual_uid", vid);
        }
        return String.valueOf(vid);
    }

    static Map<String, Object> byVirtualUid(Store store, String vid) {
        for (Map<String, Object> user : store.users.values()) {
            if (vid.equals(user.get("virtual_uid")) || vid.equals("v" + user.get("user_id"))) return user;
        }
        return null;
    }

    /** The room a request names by party_id, for a signed-in user. */
    static Map<String, Object> room(Store store, BackendServer.Request request) throws BackendServer.ApiError {
        request.userId();
        return room(store, request.param("party_id", ""));
    }

    static Map<String, Object> room(Store store, String id) throws BackendServer.ApiError {
        rooms(store);
        Map<String, Object> room = store.rooms.get(id);
        if (room == null) throw new BackendServer.ApiError(-150, "The party has ended");
        return room;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> member(Store store, String id, String vid) throws BackendServer.ApiError {
        Map<String, Object> room = room(store, id);
        if (!((Set<String>) room.get("members")).contains(vid)) throw new BackendServer.ApiError(-163, "You are not in this room");
        return room;
    }

    static Map<String, Object> hosted(Store store, BackendServer.Request request) throws BackendServer.ApiError {
        Map<String, Object> room = room(store, request);
        if (!virtualUid(request.me()).equals(room.get("host_id"))) throw new BackendServer.ApiError(-162, "Only the host can do this");
        return room;
    }

    static Map<String, Object> ownRoom(Store store, String vid) {
        for (Map<String, Object> room : rooms(store)) {
            if (vid.equals(room.get("host_id"))) return room;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> roomOf(Store store, String vid) {
        for (Map<String, Object> room : rooms(store)) {
            if (((Set<String>) room.get("members")).contains(vid)) return room;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static boolean manages(Map<String, Object> room, String vid) {
        return vid.equals(room.get("host_id")) || ((List<String>) room.get("admins")).contains(vid);
    }

    /** Entering one room leaves any other (which it returns, else null). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> enter(Store store, Map<String, Object> room, String vid) {
        Map<String, Object> other = roomOf(store, vid);
        if (other != null && other != room) {
            synchronized (other) {
                leave(store, other, vid);
            }
        }
        ((Set<String>) room.get("members")).add(vid);
        return other == room ? null : other;
    }

    @SuppressWarnings("unchecked")
    private static void leave(Store store, Map<String, Object> room, String vid) {
        ((Set<String>) room.get("members")).remove(vid);
        ((Set<String>) room.get("invites")).remove(vid);
        Map<String, Object> seat = seatOf(room, vid);
        if (seat != null) clear(seat);
    }

    private static Map<String, Object> seat(String vid) {
        Map<String, Object> seat = new LinkedHashMap<>();
        seat.put("uid", vid);
        seat.put("locked", false);
        seat.put("up_time", 0);
        seat.put("mute", 0);
        seat.put("admin_mute", 0);
        return seat;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> seat(Map<String, Object> room, int index) throws BackendServer.ApiError {
        Object seat = ((Map<String, Object>) room.get("mic_info")).get(String.valueOf(index));
        if (seat == null) throw new BackendServer.ApiError(-1, "No such seat");
        return (Map<String, Object>) seat;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> seatOf(Map<String, Object> room, String vid) {
        for (Object seat : ((Map<String, Object>) room.get("mic_info")).values()) {
            if (vid.equals(((Map<String, Object>) seat).get("uid"))) return (Map<String, Object>) seat;
        }
        return null;
    }

    /** Moves the user to the seat (leaving the one held). */
    private static void takeSeat(Map<String, Object> room, String vid, int index) throws BackendServer.ApiError {
        Map<String, Object> target = seat(room, index);
        Map<String, Object> held = seatOf(room, vid);
        if (held == target) return;
        if (held != null) clear(held);
        target.put("uid", vid);
        target.put("up_time", System.currentTimeMillis() / 1000);
        target.put("mute", 0);
    }

    private static void clear(Map<String, Object> seat) {
        seat.put("uid", null);
        seat.put("up_time", 0);
        seat.put("mute", 0);
        seat.put("admin_mute", 0);
    }

    @SuppressWarnings("unchecked")
    private static Object admins(BackendServer server, BackendServer.Request request, boolean add) throws BackendServer.ApiError {
        Store store = server.store;
        // The host names admins; a user the host invited (invite_to_admin) accepts by naming itself.
        String target = request.param("admin_uid", "");
        Map<String, Object> room = room(store, request.param("party_id", ""));
        Set<String> invited = (Set<String>) room.get("admin_invites");
        boolean accepts = add && invited != null && target.equals(virtualUid(request.me())) && invited.remove(target);
        if (!accepts) hosted(store, request);
        List<String> admins = (List<String>) room.get("admins");
        synchronized (room) {
            if (add && !admins.contains(target)) {
                if (!((Set<String>) room.get("members")).contains(target)) throw new BackendServer.ApiError(-163, "The user has left the room");
                admins.add(target);
            } else if (!add) {
                admins.remove(target);
            }
        }
        // Members re-read the room's admins; the board shows the change.
        Map<String, Object> user = byVirtualUid(store, target);
        String type = add ? "set_admin" : target.equals(virtualUid(request.me())) ? "unset_admin_by_self" : "unset_admin_by_host";
        String name = user == null ? target : RoomEvents.name(user);
        publicWords(server, room, type, add ? name + " is now an admin" : name + " is no longer an admin", user, null);
        return null;
    }

    /** A line on the room's board (EvbeRoMessageHandler, "party_public_words"), with the extra fields of its type. */
    static void publicWords(BackendServer server, Map<String, Object> room, String type, String content, Map<String, Object> user,
            Map<String, Object> extra) {
        Map<String, Object> words = RoomEvents.fields("type", type, "content", content, "user_info", RoomEvents.user(server, user),
                "party_id", room.get("id"));
        if (extra != null) words.putAll(extra);
        RoomEvents.toRoom(server, room.get("id"), "party_public_words", RoomEvents.data(words));
    }

    /** The room's lock for its members (PartyInfoSyncHandler); the password stays with the managers. */
    static void lockChanged(BackendServer server, Map<String, Object> room) {
        RoomEvents.toRoom(server, room.get("id"), "sync_party_info",
                RoomEvents.fields("party_lock", RoomEvents.fields("is_locked", Boolean.TRUE.equals(room.get("is_locked")))));
    }

    /** The room's name, rule, extras and background as PartyInfoChangeHandler reads them ("party_info"). */
    @SuppressWarnings("unchecked")
    static void infoChanged(BackendServer server, Map<String, Object> room) {
        Map<String, Object> info;
        synchronized (room) {
            Map<String, Object> ext = new LinkedHashMap<>((Map<String, Object>) room.getOrDefault("ext_info", new LinkedHashMap<>()));
            ext.put("admin_privileges", room.getOrDefault("admin_privilege", new LinkedHashMap<>()));
            info = RoomEvents.fields("id", room.get("id"), "name", room.get("name"), "party_rule", room.get("party_rule"),
                    "member_group_name", room.get("member_group_name"), "ext_info", ext,
                    "party_background_fileid", room.get("party_background_fileid"), "background_type", room.get("background_type"),
                    "local_rank_top_3", new ArrayList<>());
        }
        RoomEvents.toRoom(server, room.get("id"), "change_party_info", RoomEvents.data(RoomEvents.fields("party_info", info)));
    }

    @SuppressWarnings("unchecked")
    private static Object follow(Store store, BackendServer.Request request, boolean follow) throws BackendServer.ApiError {
        Map<String, Object> room = room(store, request.param("party_id", ""));
        Set<String> followers = (Set<String>) room.get("followers");
        if (follow) followers.add(virtualUid(request.me())); else followers.remove(virtualUid(request.me()));
        return null;
    }

    /** The seats by index with their users as the viewer reads them (the users' avatars go to avatars, if given). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> seats(Store store, Map<String, Object> room, String viewerId, List<String> avatars) {
        Map<String, Object> seats = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) room.get("mic_info")).entrySet()) {
            Map<String, Object> seat = new LinkedHashMap<>((Map<String, Object>) entry.getValue());
            Map<String, Object> user = seat.get("uid") == null ? null : byVirtualUid(store, String.valueOf(seat.get("uid")));
            seat.put("user_info", user == null ? null : store.view(viewerId, user));
            // The seat's user's couple (PartyAvatarLayout draws the badge between the two when they sit side by side).
            seat.put("couple_uid", user == null ? null : user.get("couple_uid"));
            PartyGameRoutes.seatScore(room, seat);
            if (user != null && avatars != null) avatars.add(String.valueOf(user.getOrDefault("avatar", "")));
            seats.put(entry.getKey(), seat);
        }
        return seats;
    }

    /** A count of users with the first three of them (EvbeRo.TopUserInfo). */
    private static Map<String, Object> topUsers(Store store, java.util.Collection<String> vids, String viewerId) {
        List<Map<String, Object>> top = new ArrayList<>();
        for (String vid : vids) {
            Map<String, Object> user = byVirtualUid(store, vid);
            if (user != null && top.size() < 3) top.add(store.view(viewerId, user));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("num", vids.size());
        info.put("top_users", top);
        return info;
    }

    /** The room as the viewer reads it: seats with their users, counts, the viewer's follow; the password for managers. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> view(Store store, Map<String, Object> room, Map<String, Object> viewer) throws BackendServer.ApiError {
        String vid = virtualUid(viewer);
        String viewerId = String.valueOf(viewer.get("user_id"));
        Map<String, Object> copy = new LinkedHashMap<>();
        synchronized (room) {
            for (Map.Entry<String, Object> entry : room.entrySet()) {
                if (!(entry.getValue() instanceof Set) && !"group".equals(entry.getKey()) && !"bomb_game".equals(entry.getKey())) copy.put(entry.getKey(), entry.getValue());
            }
            Map<String, Object> group = (Map<String, Object>) room.get("group");
            Set<String> groupMembers = group == null ? new LinkedHashSet<>() : (Set<String>) group.get("members");
            copy.put("membership_fee", group == null ? 0 : group.get("membership_fee"));
            copy.put("group_members_num", groupMembers.size());
            copy.put("in_group", groupMembers.contains(vid));
            Set<String> members = (Set<String>) room.get("members");
            List<String> avatars = new ArrayList<>();
            Map<String, Object> seats = seats(store, room, viewerId, avatars);
            Map<String, Object> host = byVirtualUid(store, String.valueOf(room.get("host_id")));
            copy.put("mic_info", seats);
            copy.put("avatars", avatars);
            Map<String, Object> hostView = host == null ? null : store.view(viewerId, host);
            // The host's picture and frame, which the room's screens read as strings ("" when the user has none).
            if (hostView != null) {
                hostView.putIfAbsent("avatar", "");
                hostView.putIfAbsent("frame", "");
            }
            copy.put("host", hostView);
            // The room's heat: the cards used on it, and whether the viewer holds cards to use (the host's tip).
            Map<String, Object> heating = new LinkedHashMap<>();
            heating.put("num", Store.number(room.get("heating_cards_used")));
            heating.put("has_unused_card", Store.number(viewer.get("heating_cards")) > 0);
            copy.put("heating_info", heating);
            copy.put("affiliations_count", members.size());
            copy.put("follower_num", ((Set<String>) room.get("followers")).size());
            copy.put("is_followed", ((Set<String>) room.get("followers")).contains(vid));
            copy.put("admins", new ArrayList<>((List<String>) room.get("admins")));
            // The room info's admin and follower rows: how many, and the first three users.
            copy.put("admin_info", topUsers(store, (List<String>) room.get("admins"), viewerId));
            copy.put("follower_info", topUsers(store, (Set<String>) room.get("followers"), viewerId));
            // The extras as the room's screens read them (ext_info.admin_privileges), as infoChanged sends them.
            Map<String, Object> ext = new LinkedHashMap<>((Map<String, Object>) room.getOrDefault("ext_info", new LinkedHashMap<>()));
            ext.put("admin_privileges", room.getOrDefault("admin_privilege", new LinkedHashMap<>()));
            copy.put("ext_info", ext);
            if (!manages(room, vid)) copy.put("lock_pwd", "");
        }
        copy.put("now", System.currentTimeMillis() / 1000);
        // The room's number as search results and cards show it.
        copy.putIfAbsent("show_id", room.get("id"));
        // The heat cards in use (the heat room copies its detail into it).
        Map<String, Object> heating = new LinkedHashMap<>();
        heating.put("num", Store.number(room.get("heating_cards_used")));
        heating.put("exposure_num", 0);
        heating.put("total_exposure", 0);
        heating.put("has_unused_card", false);
        copy.putIfAbsent("heating_info", heating);
        return copy;
    }
}
