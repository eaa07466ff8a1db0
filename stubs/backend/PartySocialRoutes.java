// Part of the stand-in for the app's backend (see BackendServer): the rest of a room's social side (party.PartyApi):
// invitations (friends, followers, to be an admin), room followers and the mine-tab dot, CP proposals by ring (a ring
// is a gift; the receiver accepts or rejects) and love status, privacy switches, the party profile's extras (cover
// photos, country, titles, medals of the member groups), a user's room, and the room's live ranking of gifts.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PartySocialRoutes {
    private static final String API = "api/sns/v1/ofo/";
    private static final String PARTY = API + "party/";
    private static final String VIRTUAL = API + "virtual_user/";
    private static final String[] PRIVACY = {"show_party_status_in_real_scene", "show_party_status_in_virtual_scene",
            "show_interests_in_virtual_scene", "show_liked_total_num", "show_new_liked_num", "receive_room_invitation",
            "receive_couple_online_notification"};

    @SuppressWarnings("unchecked")
    static void register(BackendServer server) {
        Store store = server.store;
        // Who can be invited to the room (party_id): the party identities the user follows (friends) and the
        // user's mutual follows (real_friends), each as a room member with when this user last invited them here.
        server.get(PARTY + "invite_friends_list", request -> {
            String me = request.userId();
            String partyId = request.param("party_id");
            List<Map<String, Object>> friends = new ArrayList<>();
            for (String vid : store.set(store.virtualFollows, me)) {
                Map<String, Object> user = PartyRoutes.byVirtualUid(store, vid);
                if (user != null && !me.equals(user.get("user_id"))) friends.add(inviteMember(store, me, partyId, user));
            }
            List<Map<String, Object>> realFriends = new ArrayList<>();
            for (String id : store.set(store.follows, me)) {
                Map<String, Object> user = store.users.get(id);
                if (user != null && store.has(store.follows, id, me)) realFriends.add(inviteMember(store, me, partyId, user));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("friends", friends);
            data.put("real_friends", realFriends);
            data.put("invite_all_time", 0);
            data.put("invite_follower_time", 0);
            data.put("able_invite_all", !friends.isEmpty());
            data.put("is_show", true);
            return data;
        });
        // Invitations land in the invited users' records, read with their other notices.
        server.post(PARTY + "invite_friends", request -> {
            Map<String, Object> room = PartyRoutes.room(store, request);
            // The room's invite sheet names one user (invite_uid, a party identity when is_virtual is 1); other callers send lists.
            String one = request.param("invite_uid", "");
            int sent = invite(store, request, room, !one.isEmpty() ? java.util.Collections.singletonList(one)
                    : request.list(request.body.containsKey("friend_ids") ? "friend_ids" : "uids"));
            if (sent == 0) throw new BackendServer.ApiError(-1, "Choose who to invite");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("group_id", room.get("id"));
            return data;
        });
        server.post(PARTY + "invite_followers", request -> {
            Map<String, Object> room = PartyRoutes.room(store, request);
            List<String> followers = new ArrayList<>();
            String me = request.userId();
            for (Map.Entry<String, Set<String>> entry : store.follows.entrySet()) {
                if (entry.getValue().contains(me)) followers.add(entry.getKey());
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("invited", invite(store, request, room, followers));
            RoomEvents.toRoom(server, room.get("id"), "invite_follower", RoomEvents.data(RoomEvents.fields("user_info", RoomEvents.user(server, request.me()))));
            return data;
        });
        server.post(PARTY + "invite_to_admin", request -> {
            Map<String, Object> room = PartyRoutes.hosted(store, request);
            String target = request.param("invite_user", "");
            if (!((Set<String>) room.get("members")).contains(target)) throw new BackendServer.ApiError(-163, "The user has left the room");
            ((Set<String>) room.computeIfAbsent("admin_invites", key -> java.util.concurrent.ConcurrentHashMap.newKeySet())).add(target);
            RoomEvents.toUser(server, target, "invite_to_admin",
                    RoomEvents.data(RoomEvents.fields("user_info", RoomEvents.user(server, request.me()), "party_id", room.get("id"))));
            return null;
        });
        server.post(PARTY + "reject_to_be_admin", request -> {
            Map<String, Object> room = PartyRoutes.room(store, request);
            Set<String> invites = (Set<String>) room.get("admin_invites");
            if (invites != null && invites.remove(PartyRoutes.virtualUid(request.me()))) {
                RoomEvents.toUser(server, room.get("host_id"), "reject_to_be_admin",
                        RoomEvents.data(RoomEvents.fields("user_info", RoomEvents.user(server, request.me()), "party_id", room.get("id"))));
            }
            return null;
        });
        server.get(PARTY + "party_followers", request -> {
            Map<String, Object> room = PartyRoutes.room(store, request);
            List<Map<String, Object>> users = new ArrayList<>();
            Map<String, Object> group = (Map<String, Object>) room.get("group");
            for (String vid : new ArrayList<>((Set<String>) room.get("followers"))) {
                Map<String, Object> user = PartyRoutes.byVirtualUid(store, vid);
                if (user == null) continue;
                // A follower as the room's lists read it (PartyFollowUser), with their medal of this room's member group.
                Map<String, Object> info = store.view(request.userId(), user);
                boolean inGroup = group != null && ((Set<String>) group.get("members")).contains(vid);
                info.put("group_medal_info", RoomEvents.fields("in_group", inGroup, "level", inGroup ? 1 : 0,
                        "member_group_name", room.get("name"), "inactive", false));
                users.add(RoomEvents.fields("user_id", vid, "identity", "follower", "user_info", info, "invite_time", 0));
            }
            int page = request.intParam("page_num", 1);
            int size = request.intParam("page_size", 20);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("followers", Store.page(users, page - 1, size));
            data.put("has_next", page * size < users.size());
            return data;
        });
        // A dot on the mine tab when a followed room is open, with that room's host.
        server.get(PARTY + "mine_tab_red_dot", request -> {
            String vid = PartyRoutes.virtualUid(request.me());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("following", false);
            data.put("joined", false);
            for (Map<String, Object> room : PartyRoutes.rooms(store)) {
                if (((Set<String>) room.get("members")).isEmpty()) continue;
                Map<String, Object> group = (Map<String, Object>) room.get("group");
                if (group != null && ((Set<String>) group.get("members")).contains(vid)) data.put("joined", true);
                if (((Set<String>) room.get("followers")).contains(vid) && !Boolean.TRUE.equals(data.get("following"))) {
                    Map<String, Object> host = PartyRoutes.byVirtualUid(store, String.valueOf(room.get("host_id")));
                    data.put("following", true);
                    data.put("host_id", room.get("host_id"));
                    data.put("party_id", room.get("id"));
                    data.put("avatar", host == null ? "" : host.getOrDefault("avatar", ""));
                }
            }
            return data;
        });
        server.get(PARTY + "get_home_party_info/{target_user_id}", request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> target = PartyRoutes.byVirtualUid(store, request.param("target_user_id"));
            if (target == null) target = store.user(request.param("target_user_id"));
            String vid = PartyRoutes.virtualUid(target);
            Map<String, Object> found = null;
            boolean inParty = false;
            // A user who hides the party status from the party scene shows others no room, neither one they are in nor one they host.
            boolean shown = target == me || showsPartyStatus(target, 1);
            if (shown) for (Map<String, Object> room : PartyRoutes.rooms(store)) {
                if (((Set<String>) room.get("members")).contains(vid)) {
                    found = room;
                    inParty = true;
                } else if (found == null && vid.equals(room.get("host_id"))) {
                    found = room;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("party_basic_info", found == null ? null : PartyRoutes.view(store, found, me));
            data.put("in_party", inParty);
            return data;
        });
        server.get(PARTY + "hold_a_party", request -> {
            PartyRoutes.room(store, request);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("last_week_consume", 0);
            data.put("officials", new ArrayList<>());
            return data;
        });
        server.get(PARTY + "reopen_infos", request -> {
            Map<String, Object> room = PartyRoutes.room(store, request);
            Map<String, Object> box = new LinkedHashMap<>(PartyGameRoutes.box(room));
            box.put("level_up", false);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_wheel_ongoing", false);
            data.put("activity_coins_rain", null);
            data.put("party_box_info", box);
            data.put("bomb_number_info", null);
            data.put("unpay_lucky_bags", PartyGameRoutes.luckyBag(store, request.me(), "unpay_lucky_bags", false));
            data.put("small_gift_pack", PartyGameRoutes.luckyBag(store, request.me(), "small_gift_pack", false));
            return data;
        });
        server.get(PARTY + "change_auto_lock", request -> {
            Map<String, Object> room = PartyRoutes.hosted(store, request);
            room.put("auto_lock", request.intParam("lock", 0) == 1);
            Map<String, Object> me = request.me();
            PartyRoutes.publicWords(server, room, "change_auto_lock", RoomEvents.name(me)
                    + (Boolean.TRUE.equals(room.get("auto_lock")) ? " turned on" : " turned off") + " the seats' auto lock", me,
                    RoomEvents.fields("auto_lock_mic", room.get("auto_lock")));
            return null;
        });
        server.post(PARTY + "update_admin_privilege", request -> {
            Map<String, Object> room = PartyRoutes.hosted(store, request);
            // The app sends the one changed key: the others keep their values.
            Map<String, Object> privilege = (Map<String, Object>) room.computeIfAbsent("admin_privilege", key -> new LinkedHashMap<>());
            privilege.putAll(request.body);
            privilege.remove("party_id");
            PartyRoutes.infoChanged(server, room);
            return null;
        });
        server.post(PARTY + "update_party_extra_info", request -> {
            Map<String, Object> room = PartyRoutes.hosted(store, request);
            Map<String, Object> extra = (Map<String, Object>) room.computeIfAbsent("ext_info", key -> new LinkedHashMap<>());
            extra.putAll(request.body);
            extra.remove("party_id");
            if (request.body.containsKey("announcement")) room.put("announcement", request.body.get("announcement"));
            PartyRoutes.infoChanged(server, room);
            return null;
        });
        // Answers whether the given users are still in the room.
        server.post(PARTY + "check_members", request -> {
            Set<String> members = (Set<String>) PartyRoutes.room(store, request).get("members");
            for (String vid : request.list("uids")) {
                if (!members.contains(vid)) throw new BackendServer.ApiError(-163, "The user has left the room");
            }
            return null;
        });
        server.post(PARTY + "register_party_action", request -> {
            store.did(request.userId(), "party_" + request.param("action", "action"));
            return null;
        });
        server.get(API + "user/view_chat", request -> {
            store.user(request.param("other_user_id", ""));
            store.did(request.userId(), "view_chat");
            return null;
        });
        server.get(PARTY + "party_level_detail", request -> {
            PartyRoutes.room(store, request);
            Map<String, Object> data = new LinkedHashMap<>(store.seedMap("party_level"));
            data.putIfAbsent("task_info", new ArrayList<>());
            return data;
        });
        // The room's gifts of this session, senders ranked by the diamonds they gave in it.
        server.get(PARTY + "party_real_time_info", request -> ranking(store, PartyRoutes.room(store, request), request.userId()));
        server.get(PARTY + "get_local_rank_info", request -> ranking(store, PartyRoutes.room(store, request), request.userId()));
        server.get(PARTY + "hot_list_tag", request -> {
            request.userId();
            return store.seedList("hot_list_tags");
        });
        // The rings: a ring is sent like a gift and is also a proposal that the receiver answers.
        server.post(API + "virtual_account/send_ring", request -> {
            Map<String, Object> me = request.me();
            List<String> receivers = request.list("receivers");
            if (receivers.size() != 1) throw new BackendServer.ApiError(-1, "A ring goes to one user");
            Map<String, Object> target = PartyRoutes.byVirtualUid(store, receivers.get(0));
            if (target == null) throw new BackendServer.ApiError(-2, "User not found");
            Map<String, Object> ring = null;
            for (Map<String, Object> gift : store.seedList("gifts")) if (request.param("gift_id", "").equals(gift.get("id"))) ring = gift;
            if (ring == null) throw new BackendServer.ApiError(-1, "No such gift");
            // The price is a day's: the ring lasts the valid days chosen, at that choice's rate.
            int chosen = request.intParam("valid_days", 0);
            double price = Store.number(ring.get("price"));
            List<?> days = (List<?>) ring.getOrDefault("valid_days_list", new ArrayList<>());
            for (int i = 0; i < days.size(); i++) {
                if (Store.number(days.get(i)) == chosen) price = chosen * price * ((Number) ((List<?>) ring.get("discount_rate_list")).get(i)).doubleValue();
            }
            store.spend(me, (int) price, "Sent a ring");
            Map<String, Object> proposal = new LinkedHashMap<>();
            proposal.put("record_id", store.newToken());
            proposal.put("from", PartyRoutes.virtualUid(me));
            proposal.put("to", PartyRoutes.virtualUid(target));
            proposal.put("status", 1);
            proposal.put("ring", ring);
            store.proposals.put(String.valueOf(proposal.get("record_id")), proposal);
            // The receiver opens the letter (PartyLoveLetterHandler) wherever they are in a room.
            RoomEvents.toUser(server, proposal.get("to"), "party_love_letter", RoomEvents.data(RoomEvents.fields("record_id",
                    proposal.get("record_id"), "gift_info", ring, "sender_info", RoomEvents.user(server, me),
                    "receiver_info", RoomEvents.user(server, target), "status", 1, "has_broke", false)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("record_id", proposal.get("record_id"));
            data.put("user_id", proposal.get("to"));
            data.put("user_info", store.view(String.valueOf(me.get("user_id")), target));
            data.put("gift", ring);
            data.put("gift_num", 1);
            data.put("status", 1);
            return data;
        });
        // is_reject "1" rejects; anything else accepts, and the two become a couple.
        server.post(API + "propose/set_propose_status", request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> proposal = proposal(store, request.param("record_id", ""));
            if (!PartyRoutes.virtualUid(me).equals(proposal.get("to"))) throw new BackendServer.ApiError(-162, "This proposal is not yours to answer");
            if (Store.number(proposal.get("status")) != 1) throw new BackendServer.ApiError(-1, "The proposal was answered");
            boolean reject = "1".equals(request.param("is_reject"));
            proposal.put("status", reject ? 3 : 2);
            if (!reject) {
                Map<String, Object> from = PartyRoutes.byVirtualUid(store, String.valueOf(proposal.get("from")));
                me.put("couple_uid", proposal.get("from"));
                if (from != null) from.put("couple_uid", proposal.get("to"));
                // The couple's record (loverInfo, marriedInfo): this proposal, its ring, and since when.
                proposal.put("married_time", System.currentTimeMillis() / 1000);
                me.put("couple_record", proposal.get("record_id"));
                if (from != null) from.put("couple_record", proposal.get("record_id"));
                // The certificate (LoveCertificateMessage) each of the two gets in their chat with the other.
                if (from != null) for (Map<String, Object> to : List.of(me, from)) {
                    Map<String, Object> certificate = RoomEvents.fields("sender_info", RoomEvents.user(server, from), "receiver_info",
                            RoomEvents.user(server, me), "gift_info", proposal.get("ring"), "record_id", proposal.get("record_id"),
                            "status", 2, "married_time", String.valueOf(proposal.get("married_time")));
                    server.messages.im.send(new io.rong.imlib.standin.WireMessage(store.newToken(), 1, String.valueOf(to.get("user_id")),
                            String.valueOf((to == me ? from : me).get("user_id")), "LoveCertificate",
                            BackendServer.GSON.toJson(certificate).getBytes(java.nio.charset.StandardCharsets.UTF_8), System.currentTimeMillis(), null, null));
                }
                // The room each of the two is in gets its seats again, now with the couple on them.
                Map<String, Object> room = PartyRoutes.roomOf(store, PartyRoutes.virtualUid(me));
                Map<String, Object> other = PartyRoutes.roomOf(store, String.valueOf(proposal.get("from")));
                if (room != null) RoomEvents.micInfo(server, room);
                if (other != null && other != room) RoomEvents.micInfo(server, other);
            }
            return null;
        });
        server.get(API + "propose/click_propose_letter", request -> {
            Map<String, Object> proposal = proposal(store, request.param("record_id", ""));
            String vid = PartyRoutes.virtualUid(request.me());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("identity", vid.equals(proposal.get("from")) ? "sender" : vid.equals(proposal.get("to")) ? "receiver" : "viewer");
            data.put("status", proposal.get("status"));
            return data;
        });
        server.get(VIRTUAL + "get_love_status", request -> {
            Map<String, Object> me = request.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> status : store.seedList("love_statuses")) {
                Map<String, Object> item = new LinkedHashMap<>(status);
                item.put("selected", me.get("love_status") instanceof Map && status.get("tag").equals(((Map<?, ?>) me.get("love_status")).get("tag")));
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status_list", list);
            return data;
        });
        server.post(VIRTUAL + "set_love_status", request -> {
            Map<String, Object> me = request.me();
            String tag = request.param("love_status_value", request.param("tag", request.param("love_status", "")));
            // Kept as the status object (icon, text, tag) that the app reads on the user.
            Map<String, Object> known = null;
            for (Map<String, Object> status : store.seedList("love_statuses")) if (tag.equals(status.get("tag"))) known = status;
            if (known == null && !tag.isEmpty()) throw new BackendServer.ApiError(-1, "Unknown status");
            if (known == null) me.remove("love_status"); else me.put("love_status", new LinkedHashMap<>(known));
            return null;
        });
        server.get(API + "privacy/setting", request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> saved = (Map<String, Object>) me.getOrDefault("privacy", new LinkedHashMap<>());
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : PRIVACY) data.put(key, saved.getOrDefault(key, true));
            return data;
        });
        server.post(API + "privacy/on_or_off_switch", request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> saved = (Map<String, Object>) me.computeIfAbsent("privacy", key -> new LinkedHashMap<>());
            // The app names the switch by its number (PartySettingActivity's listeners): 1 real, 2 virtual
            // scene, 4 interests, 5 liked total, 6 new likes, 9 room invitations, 10 couple online.
            int index = java.util.Arrays.asList(1, 2, 4, 5, 6, 9, 10).indexOf(request.intParam("switch_type", 0));
            if (index < 0) throw new BackendServer.ApiError(-1, "Unknown switch");
            saved.put(PRIVACY[index], request.intParam("on_or_off", 0) == 1);
            return null;
        });
        server.get(VIRTUAL + "v_countries", request -> {
            request.userId();
            return store.seedList("v_countries");
        });
        server.post(VIRTUAL + "update_v_country", request -> {
            Map<String, Object> me = request.me();
            for (Map<String, Object> country : store.seedList("v_countries")) {
                if (request.param("v_country", "").equals(country.get("v_country"))) {
                    me.put("v_country", country.get("v_country"));
                    me.put("v_country_emoji", country.get("v_country_emoji"));
                    return null;
                }
            }
            throw new BackendServer.ApiError(-1, "Unknown country");
        });
        // Cover photos of the party profile: uploaded files at a slot (0 the cover, 1 the photo others unlock with a gift).
        server.post(VIRTUAL + "cover_photo", request -> {
            Map<String, Object> me = request.me();
            String fileId = request.param("fileid", "");
            if (!store.files.containsKey(fileId)) throw new BackendServer.ApiError(-1, "Upload the photo first");
            int index = request.intParam("photo_idx", 0);
            List<Object> photos = coverPhotos(me);
            synchronized (photos) {
                while (photos.size() <= index) photos.add("");
                photos.set(index, fileId);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("fileid", fileId);
            return data;
        });
        server.post(VIRTUAL + "delete_cover_photo", request -> {
            List<Object> photos = coverPhotos(request.me());
            int index = request.intParam("photo_idx", -1);
            synchronized (photos) {
                if (index < 0 || index >= photos.size()) throw new BackendServer.ApiError(-1, "No photo there");
                photos.set(index, "");
            }
            return null;
        });
        // A viewer unlocks another's cover photo (fileid, other_user_id) by sending its owner the unlock gift.
        server.post(VIRTUAL + "unlock_cover_photo", request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> owner = PartyRoutes.byVirtualUid(store, request.param("other_user_id", ""));
            String fileId = request.param("fileid", "");
            if (owner == null || !coverPhotos(owner).contains(fileId)) throw new BackendServer.ApiError(-1, "No photo there");
            List<Object> unlocked = (List<Object>) me.computeIfAbsent("unlocked_cover_photos", key -> new ArrayList<>());
            if (unlocked.contains(fileId)) return null;
            Map<String, Object> gift = coverGift(store);
            store.spend(me, (int) Store.number(gift.get("price")), "Unlocked a cover photo");
            synchronized (store.receivedGifts) {
                store.receivedGifts.computeIfAbsent(PartyRoutes.virtualUid(owner), key -> new LinkedHashMap<>())
                        .merge(String.valueOf(gift.get("id")), 1L, (a, b) -> Store.number(a) + Store.number(b));
            }
            unlocked.add(fileId);
            return null;
        });
        server.get(VIRTUAL + "user_other_info/{user_id}", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("contributor", PartyGiftRoutes.contributors(store, request.userId(), request.param("user_id")));
            // Whether the viewer liked the user's current avatar (virtual_user/like_avatar).
            Map<String, Object> target = PartyRoutes.byVirtualUid(store, request.param("user_id"));
            data.put("liked_avatar", target != null && store.set(store.avatarLikes, request.userId())
                    .contains(target.get("user_id") + " " + target.getOrDefault("avatar", "")));
            return data;
        });
        server.get(VIRTUAL + "get_title_list", request -> {
            Map<String, Object> target = PartyRoutes.byVirtualUid(store, request.param("target_virtual_user_id", ""));
            Map<String, Object> data = new LinkedHashMap<>();
            // The titles every user holds (seed `virtual_titles`); the first the user chose (set_title_order) on top.
            List<Map<String, Object>> chosen = chosenTitles(store, target == null ? request.me() : target);
            data.put("title_info_list", store.seedList("virtual_titles"));
            data.put("top_title_info", chosen.isEmpty() ? null : chosen.get(0));
            return data;
        });
        // The titles the user shows, in the order picked (ids the user doesn't hold are dropped).
        server.post(VIRTUAL + "set_title_order", request -> {
            Map<String, Object> me = request.me();
            me.put("title_order", request.list("title_id_list"));
            return null;
        });
        // For each of the asker's chat groups (group_ids), the other member with his party, by group id.
        server.post(VIRTUAL + "get_groups_party_info", request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> out = new LinkedHashMap<>();
            for (String groupId : request.list("group_ids")) {
                List<String> members = SocialRoutes.groupMembers(store, groupId);
                if (!members.remove(String.valueOf(me.get("user_id"))) || members.isEmpty()) continue;
                Map<String, Object> user = store.users.get(members.get(0));
                Map<String, Object> view = store.view(String.valueOf(me.get("user_id")), user);
                Map<String, Object> room = PartyRoutes.roomOf(store, PartyRoutes.virtualUid(user));
                if (room != null) view.put("party_id", room.get("id"));
                out.put(groupId, view);
            }
            return out;
        });
        // The conversation of two virtual users: one id whoever asks.
        server.get(API + "virtual_user_relations/get_group_id", request -> {
            String me = PartyRoutes.virtualUid(request.me());
            String other = request.param("other_virtual_uid", "");
            if (PartyRoutes.byVirtualUid(store, other) == null) throw new BackendServer.ApiError(-2, "User not found");
            return "v" + SocialRoutes.groupId(me, other);
        });
        // Medals: one per member group the user is in; the user picks which to wear.
        server.get(API + "member_group/medals_list", request -> medals(store, request.me(), request.me(), false));
        server.get(API + "member_group/get_current_medals", request -> {
            Map<String, Object> user = PartyRoutes.byVirtualUid(store, request.param("user_id", ""));
            if (user == null) user = store.user(request.param("user_id", ""));
            return medals(store, user, request.me(), true);
        });
        server.post(API + "member_group/update_current_medals", request -> {
            Map<String, Object> me = request.me();
            List<String> partyIds = request.list("party_ids");
            for (Map<String, Object> medal : medals(store, me, me, false)) partyIds.remove(String.valueOf(medal.get("party_id")));
            if (!partyIds.isEmpty()) throw new BackendServer.ApiError(-1, "You are not in that group");
            me.put("worn_medals", request.list("party_ids"));
            return null;
        });
        server.get(PARTY + "unreceived_gifts", request -> {
            request.userId();
            Map<String, Object> received = store.receivedGifts.getOrDefault(request.param("target_user_id", ""), new LinkedHashMap<>());
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> gift : store.seedList("gifts")) {
                if (received.containsKey(String.valueOf(gift.get("id")))) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("gift_num", 0);
                item.put("gift_info", gift);
                items.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("has_next", false);
            data.put("res", items);
            return data;
        });
    }

    /** The user came online (their IM connected): their couple, unless they turned it off, gets the couple-online push. */
    static void coupleOnline(BackendServer server, Map<String, Object> user) {
        Map<String, Object> couple = user == null || user.get("couple_uid") == null ? null
                : PartyRoutes.byVirtualUid(server.store, String.valueOf(user.get("couple_uid")));
        if (couple == null || Boolean.FALSE.equals(((Map<?, ?>) couple.getOrDefault("privacy", Map.of())).get(PRIVACY[6]))) return;
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("lit_label", "ofo_cp_online");
        push.put("virtual_user_info", BackendServer.GSON.toJson(RoomEvents.user(server, user)));
        push.put("content", RoomEvents.name(user) + " is online now");
        server.messages.push(String.valueOf(couple.get("user_id")), push);
    }

    /** The couple the user is in, as UserInfo.lover_info carries it (the party page's couple avatar); null if none. */
    static Map<String, Object> loverInfo(Store store, String viewerId, Map<String, Object> user) {
        Map<String, Object> couple = PartyRoutes.byVirtualUid(store, String.valueOf(user.get("couple_uid")));
        Map<String, Object> proposal = store.proposals.get(String.valueOf(user.get("couple_record")));
        if (couple == null || proposal == null) return null;
        return RoomEvents.fields("level", 1, "married_user_info", store.view(viewerId, couple), "ring_info", proposal.get("ring"));
    }

    /** The couple the user is in, as the CP card reads it (propose/lover_home's married_info); null if none. */
    static Map<String, Object> marriedInfo(Store store, String viewerId, Map<String, Object> user) {
        Map<String, Object> proposal = store.proposals.get(String.valueOf(user.get("couple_record")));
        if (proposal == null) return null;
        Map<String, Object> sender = PartyRoutes.byVirtualUid(store, String.valueOf(proposal.get("from")));
        Map<String, Object> receiver = PartyRoutes.byVirtualUid(store, String.valueOf(proposal.get("to")));
        long days = (System.currentTimeMillis() / 1000 - Store.number(proposal.get("married_time"))) / 86400 + 1;
        return RoomEvents.fields("married_days", days, "sender_info", store.view(viewerId, sender), "receiver_info", store.view(viewerId, receiver),
                "couple_level_info", RoomEvents.fields("level", 1), "ring_info", proposal.get("ring"));
    }

    /** Whether the user shows their party status in a scene: 0 the real one, 1 the party (virtual) one. */
    static boolean showsPartyStatus(Map<String, Object> user, int scene) {
        return !Boolean.FALSE.equals(((Map<?, ?>) user.getOrDefault("privacy", Map.of())).get(PRIVACY[scene]));
    }

    /** The titles the user chose to show (set_title_order), in that order: what the party profile shows. */
    static List<Map<String, Object>> chosenTitles(Store store, Map<String, Object> user) {
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (Object id : (List<?>) user.getOrDefault("title_order", new ArrayList<>())) {
            for (Map<String, Object> title : store.seedList("virtual_titles")) if (id.equals(title.get("r_id"))) chosen.add(title);
        }
        return chosen;
    }

    private static Map<String, Object> proposal(Store store, String id) throws BackendServer.ApiError {
        Map<String, Object> proposal = store.proposals.get(id);
        if (proposal == null) throw new BackendServer.ApiError(-1, "No such proposal");
        return proposal;
    }

    /** A user as an entry of the invite list: user_info, and invite_time when the viewer last invited them to the room. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> inviteMember(Store store, String viewer, String partyId, Map<String, Object> user) {
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("user_info", store.view(viewer, user));
        Object invitation = user.get("party_invitation");
        long invited = 0;
        if (invitation instanceof Map && partyId != null && partyId.equals(String.valueOf(((Map<String, Object>) invitation).get("party_id")))
                && viewer.equals(String.valueOf(((Map<String, Object>) invitation).get("from_user_id")))) {
            invited = ((Number) ((Map<String, Object>) invitation).get("ts")).longValue();
        }
        member.put("invite_time", invited);
        member.put("online", Boolean.TRUE.equals(user.get("online")));
        return member;
    }

    /** Records an invitation to the room in each user's record (by user id), unless the user turned them off. */
    @SuppressWarnings("unchecked")
    private static int invite(Store store, BackendServer.Request request, Map<String, Object> room, List<String> userIds) throws BackendServer.ApiError {
        Map<String, Object> me = request.me();
        int sent = 0;
        for (String id : userIds) {
            Map<String, Object> user = store.users.get(id);
            if (user == null) user = PartyRoutes.byVirtualUid(store, id);
            if (user == null) continue;
            Object allow = ((Map<String, Object>) user.getOrDefault("privacy", new LinkedHashMap<>())).get("receive_room_invitation");
            if (Boolean.FALSE.equals(allow)) continue;
            Map<String, Object> invitation = new LinkedHashMap<>();
            invitation.put("party_id", room.get("id"));
            invitation.put("party_name", room.get("name"));
            invitation.put("from_user_id", me.get("user_id"));
            invitation.put("ts", System.currentTimeMillis() / 1000);
            // What the invited user's pull reads (RoomInviteInfo): the room, who invites, and when.
            invitation.put("party_info", PartyRoutes.view(store, room, user));
            invitation.put("user_info", store.view(String.valueOf(user.get("user_id")), me));
            invitation.put("now", invitation.get("ts"));
            user.put("party_invitation", invitation);
            sent++;
        }
        return sent;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> coverPhotos(Map<String, Object> user) {
        return (List<Object>) user.computeIfAbsent("cover_photos", key -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    /** The cover photos as the party page reads them (cover_photo_unlock_info, cover_photo_gift_info): the uploaded ones in
     *  slot order, the cover open to all, the others to their owner and to a viewer who sent the unlock gift. */
    @SuppressWarnings("unchecked")
    static void putCoverPhotos(Store store, Map<String, Object> viewer, Map<String, Object> user, Map<String, Object> view) {
        List<Object> unlocked = (List<Object>) viewer.getOrDefault("unlocked_cover_photos", new ArrayList<>());
        boolean own = String.valueOf(viewer.get("user_id")).equals(String.valueOf(user.get("user_id")));
        List<Object> photos = coverPhotos(user);
        List<Map<String, Object>> covers = new ArrayList<>();
        synchronized (photos) {
            for (int index = 0; index < photos.size(); index++) {
                Object fileId = photos.get(index);
                if (!"".equals(fileId)) covers.add(RoomEvents.fields("fileid", fileId, "paid_status", index == 0 || own || unlocked.contains(fileId)));
            }
        }
        view.put("cover_photo_unlock_info", covers);
        Map<String, Object> gift = coverGift(store);
        view.put("cover_photo_gift_info", RoomEvents.fields("fileid", gift.get("fileid"), "thumbnail", gift.get("thumbnail"),
                "gift_name", gift.get("name"), "price", gift.get("price")));
    }

    /** The gift that unlocks a cover photo: the seed's gift with the tab "cover_photo". */
    private static Map<String, Object> coverGift(Store store) {
        for (Map<String, Object> gift : store.seedList("gifts")) {
            if (gift.get("tabs") instanceof List && ((List<?>) gift.get("tabs")).contains("cover_photo")) return gift;
        }
        throw new IllegalStateException("The seed names no cover photo gift");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> ranking(Store store, Map<String, Object> room, String viewer) {
        Map<String, Object> given = (Map<String, Object>) room.getOrDefault("contributions", new LinkedHashMap<>());
        List<Map<String, Object>> ranks = new ArrayList<>();
        long sum = 0;
        for (Map.Entry<String, Object> entry : given.entrySet()) {
            Map<String, Object> user = PartyRoutes.byVirtualUid(store, entry.getKey());
            if (user == null) continue;
            Map<String, Object> rank = new LinkedHashMap<>();
            rank.put("user_id", entry.getKey());
            rank.put("user_info", store.view(viewer, user));
            rank.put("diamonds", entry.getValue());
            rank.put("party_name", room.get("name"));
            ranks.add(rank);
            sum += Store.number(entry.getValue());
        }
        ranks.sort((a, b) -> Long.compare(Store.number(b.get("diamonds")), Store.number(a.get("diamonds"))));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rank_score_sum", sum);
        data.put("rank_info", ranks);
        return data;
    }

    /** The member groups the user is in, as medals (worn: only those the user chose), each with its room as the viewer reads it. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> medals(Store store, Map<String, Object> user, Map<String, Object> viewer, boolean wornOnly) throws BackendServer.ApiError {
        String vid = PartyRoutes.virtualUid(user);
        List<Object> worn = (List<Object>) user.getOrDefault("worn_medals", new ArrayList<>());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> room : PartyRoutes.rooms(store)) {
            Map<String, Object> group = (Map<String, Object>) room.get("group");
            if (group == null || !((Set<String>) group.get("members")).contains(vid)) continue;
            boolean wearing = worn.contains(room.get("id"));
            if (wornOnly && !wearing) continue;
            Map<String, Object> medal = new LinkedHashMap<>();
            medal.put("party_id", room.get("id"));
            medal.put("member_group_name", room.get("name"));
            medal.put("in_group", true);
            medal.put("is_host", vid.equals(room.get("host_id")));
            medal.put("is_wearing", wearing);
            medal.put("level", 1);
            medal.put("inactive", false);
            medal.put("group_total_first", false);
            medal.put("group_weekly_first", false);
            medal.put("party_info", PartyRoutes.view(store, room, viewer));
            out.add(medal);
        }
        return out;
    }
}
