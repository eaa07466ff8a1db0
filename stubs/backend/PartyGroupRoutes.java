// Part of the stand-in for the app's backend (see BackendServer): a room's member group and the party side of a user
// (party.PartyApi): joining (the host's membership fee comes out of the joiner's wallet), leaving, invitations, the
// member list and search, removals and the group's ban list; the virtual (party) profile, its edits, and follows and
// blocks between virtual users. Users are named by their virtual uid (PartyRoutes.virtualUid).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PartyGroupRoutes {
    private static final String GROUP = "api/sns/v1/ofo/member_group/";
    private static final String VIRTUAL = "api/sns/v1/ofo/virtual_user/";
    private static final String RELATIONS = "api/sns/v1/ofo/virtual_user_relations/";
    /** The fields of the party profile a user may change. */
    private static final String[] EDITABLE = {"nickname", "avatar", "bio", "gender", "birthdate", "v_country"};

    @SuppressWarnings("unchecked")
    static void register(BackendServer server) {
        Store store = server.store;
        server.post(GROUP + "join_group", request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> group = group(store, request.param("party_id", ""));
            String vid = PartyRoutes.virtualUid(me);
            synchronized (group) {
                if (((Set<String>) group.get("banned")).contains(vid)) throw new BackendServer.ApiError(-151, "You can't join this group");
                if (((Set<String>) group.get("members")).contains(vid)) return true;
                store.spend(me, (int) Store.number(group.get("membership_fee")), "Joined a member group");
                ((Set<String>) group.get("members")).add(vid);
                ((Set<String>) group.get("invited")).remove(vid);
            }
            joined(server, request);
            return true;
        });
        server.post(GROUP + "set_membership_fee", request -> {
            Map<String, Object> group = hostedGroup(store, request);
            long coins = Store.number(request.param("coins", "0"));
            if (coins < 0 || coins > store.seedInt("limits", "max_membership_fee")) throw new BackendServer.ApiError(-1, "The fee is out of range");
            group.put("membership_fee", coins);
            return true;
        });
        server.post(GROUP + "invite_join_group", request -> {
            hostedGroup(store, request);
            Map<String, Object> group = group(store, request.param("party_id", ""));
            if (PartyRoutes.byVirtualUid(store, request.param("target_uid", "")) == null) throw new BackendServer.ApiError(-2, "User not found");
            ((Set<String>) group.get("invited")).add(request.param("target_uid"));
            RoomEvents.toUser(server, request.param("target_uid"), "invite_join_group",
                    RoomEvents.data(RoomEvents.fields("user_info", RoomEvents.user(server, request.me()), "party_id", request.param("party_id"))));
            return null;
        });
        // An invited user joins without the fee.
        server.get(GROUP + "accept_join_group", request -> {
            Map<String, Object> group = group(store, request.param("party_id", ""));
            String vid = PartyRoutes.virtualUid(request.me());
            synchronized (group) {
                if (!((Set<String>) group.get("invited")).remove(vid)) throw new BackendServer.ApiError(-164, "The invitation has expired");
                ((Set<String>) group.get("members")).add(vid);
            }
            joined(server, request);
            return null;
        });
        server.get(GROUP + "reject_join_group", request -> {
            if (((Set<String>) group(store, request.param("party_id", "")).get("invited")).remove(PartyRoutes.virtualUid(request.me()))) {
                RoomEvents.toUser(server, PartyRoutes.room(store, request).get("host_id"), "reject_join_group",
                        RoomEvents.data(RoomEvents.fields("user_info", RoomEvents.user(server, request.me()), "party_id", request.param("party_id"))));
            }
            return null;
        });
        server.post(GROUP + "leave_group", request -> {
            ((Set<String>) group(store, request.param("party_id", "")).get("members")).remove(PartyRoutes.virtualUid(request.me()));
            return true;
        });
        server.get(GROUP + "group_members", request -> {
            List<Map<String, Object>> members = members(store, request, "");
            if ("1".equals(request.param("desc")) || "true".equals(request.param("desc"))) java.util.Collections.reverse(members);
            return memberPage(store, members, request);
        });
        server.get(GROUP + "search_member", request -> members(store, request, request.param("nickname", "").trim().toLowerCase()));
        // The host removes members (removed_uids); with ban "1" they also go to the group's ban list.
        server.post(GROUP + "batch_remove", request -> {
            Map<String, Object> group = hostedGroup(store, request);
            synchronized (group) {
                for (String vid : request.list("removed_uids")) {
                    ((Set<String>) group.get("members")).remove(vid);
                    if ("1".equals(request.param("ban"))) ((Set<String>) group.get("banned")).add(vid);
                }
            }
            // RemoveFromGroupHandler reads "data" as a JSON string naming the removed user.
            for (String vid : request.list("removed_uids")) {
                RoomEvents.toRoom(server, request.param("party_id"), "remove_from_group",
                        RoomEvents.data(BackendServer.GSON.toJson(RoomEvents.fields("user_id", vid))));
            }
            return true;
        });
        server.get(GROUP + "banned_list", request -> {
            Map<String, Object> group = group(store, request.param("party_id", ""));
            List<Map<String, Object>> users = new ArrayList<>();
            for (String vid : new ArrayList<>((Set<String>) group.get("banned"))) {
                Map<String, Object> user = PartyRoutes.byVirtualUid(store, vid);
                if (user != null) users.add(store.view(request.userId(), user));
            }
            return memberPage(store, users, request);
        });
        server.post(GROUP + "remove_from_banned", request -> {
            Map<String, Object> group = hostedGroup(store, request);
            return ((Set<String>) group.get("banned")).remove(request.param("removed_uid", ""));
        });
        server.get(VIRTUAL + "get_info/{user_id}", request -> {
            Map<String, Object> user = PartyRoutes.byVirtualUid(store, request.param("user_id"));
            if (user == null) user = store.user(request.param("user_id"));
            Map<String, Object> view = store.view(request.userId(), user);
            String viewerVid = PartyRoutes.virtualUid(request.me());
            String vid = PartyRoutes.virtualUid(user);
            view.put("is_follow", store.has(store.virtualFollows, request.userId(), vid));
            view.put("is_blocked", store.has(store.virtualBlocks, String.valueOf(user.get("user_id")), viewerVid));
            view.put("blocked", store.has(store.virtualBlocks, request.userId(), vid));
            // The number the party profile shows as the user's ID.
            view.put("init_num", user.getOrDefault("gened_id", user.get("user_id")));
            view.put("title_info_list", PartySocialRoutes.chosenTitles(store, user));
            view.put("lover_info", PartySocialRoutes.loverInfo(store, request.userId(), user));
            PartySocialRoutes.putCoverPhotos(store, request.me(), user, view);
            // Seen in a room (party_id): the user's medal of that room's member group.
            if (!request.param("party_id", "").isEmpty() && store.rooms.containsKey(request.param("party_id"))) {
                boolean inGroup = ((Set<String>) group(store, request.param("party_id")).get("members")).contains(vid);
                view.put("group_medal_info", RoomEvents.fields("in_group", inGroup, "level", inGroup ? 1 : 0, "inactive", false));
            }
            return view;
        });
        server.post(VIRTUAL + "get_users_info", request -> {
            String viewer = request.userId();
            Map<String, Object> users = new LinkedHashMap<>();
            for (String vid : request.list("uids")) {
                Map<String, Object> user = PartyRoutes.byVirtualUid(store, vid);
                if (user != null) users.put(vid, store.view(viewer, user));
            }
            return users;
        });
        server.post(VIRTUAL + "update_virtual_info", request -> {
            Map<String, Object> me = request.me();
            for (String field : EDITABLE) {
                if (request.body.containsKey(field)) me.put(field, request.body.get(field));
            }
            if (String.valueOf(me.getOrDefault("nickname", "")).trim().isEmpty()) throw new BackendServer.ApiError(-1, "The nickname is empty");
            return null;
        });
        server.get(RELATIONS + "follow/{user}", request -> relation(store, request, store.virtualFollows, request.param("user"), true));
        server.get(RELATIONS + "unfollow/{user}", request -> relation(store, request, store.virtualFollows, request.param("user"), false));
        server.post(RELATIONS + "block/{other_user_id}", request -> relation(store, request, store.virtualBlocks, request.param("other_user_id"), true));
        server.get(RELATIONS + "unblock/{other_user_id}", request -> relation(store, request, store.virtualBlocks, request.param("other_user_id"), false));
        server.get(RELATIONS + "blocks", request -> {
            String me = request.userId();
            List<Map<String, Object>> users = new ArrayList<>();
            for (String vid : store.set(store.virtualBlocks, me)) {
                Map<String, Object> user = PartyRoutes.byVirtualUid(store, vid);
                if (user != null) users.add(store.view(me, user));
            }
            return SocialRoutes.pageOf(users, request, "page_num", "page_size");
        });
    }

    /** Tells the room that the user became a member of its group ("be_group_member" on the board). */
    private static void joined(BackendServer server, BackendServer.Request request) throws BackendServer.ApiError {
        Map<String, Object> me = request.me();
        Map<String, Object> room = PartyRoutes.room(server.store, request.param("party_id", ""));
        Map<String, Object> user = RoomEvents.user(server, me);
        user.put("real_uid", me.get("user_id"));
        Map<String, Object> words = RoomEvents.fields("type", "be_group_member", "content", RoomEvents.name(me) + " became a member",
                "user_info", user, "party_id", room.get("id"));
        RoomEvents.toRoom(server, room.get("id"), "party_public_words", RoomEvents.data(words));
    }

    /** A room's member group (kept with the room). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> group(Store store, String partyId) throws BackendServer.ApiError {
        Map<String, Object> room = PartyRoutes.room(store, partyId);
        synchronized (room) {
            return (Map<String, Object>) room.computeIfAbsent("group", key -> {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("membership_fee", 0L);
                group.put("members", new LinkedHashSet<String>());
                group.put("invited", new LinkedHashSet<String>());
                group.put("banned", new LinkedHashSet<String>());
                return group;
            });
        }
    }

    private static Map<String, Object> hostedGroup(Store store, BackendServer.Request request) throws BackendServer.ApiError {
        String partyId = request.param("party_id", "");
        Map<String, Object> group = group(store, partyId);
        if (!PartyRoutes.virtualUid(request.me()).equals(store.rooms.get(partyId).get("host_id"))) {
            throw new BackendServer.ApiError(-162, "Only the host can do this");
        }
        return group;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> members(Store store, BackendServer.Request request, String nickname) throws BackendServer.ApiError {
        Map<String, Object> group = group(store, request.param("party_id", ""));
        String viewer = request.userId();
        List<Map<String, Object>> users = new ArrayList<>();
        for (String vid : new ArrayList<>((Set<String>) group.get("members"))) {
            Map<String, Object> user = PartyRoutes.byVirtualUid(store, vid);
            if (user != null && String.valueOf(user.getOrDefault("nickname", "")).toLowerCase().contains(nickname)) users.add(store.view(viewer, user));
        }
        return users;
    }

    private static Object relation(Store store, BackendServer.Request request, Map<String, Set<String>> relation, String vid, boolean add)
            throws BackendServer.ApiError {
        if (PartyRoutes.byVirtualUid(store, vid) == null) throw new BackendServer.ApiError(-2, "User not found");
        if (add) store.set(relation, request.userId()).add(vid); else store.set(relation, request.userId()).remove(vid);
        return null;
    }

    /** A page of a group's users as the member page reads it (PartyMemberUser): the users, whether more follow, the count and the group's limit. */
    private static Map<String, Object> memberPage(Store store, List<Map<String, Object>> users, BackendServer.Request request) {
        List<Map<String, Object>> page = SocialRoutes.pageOf(users, request, "page_num", "page_size");
        return RoomEvents.fields("user_infos", page, "has_next", request.intParam("page_num", 1) * request.intParam("page_size", 20) < users.size(),
                "members_num", users.size(), "members_num_limit", store.seedInt("limits", "max_group_members"));
    }
}
