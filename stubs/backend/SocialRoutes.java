// Part of the stand-in for the app's backend (see BackendServer): relations between users (SnsApi): like (follow),
// super like, pass, rewind, block, report, friends and follow requests, visitors, greetings (accost), secondary names
// and the AI chat groups. Every relation is kept in the Store, so later lists and user views show it.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SocialRoutes {
    private static final String API = "api/sns/v1/ofo/";

    static void register(BackendServer server) {
        Store store = server.store;
        server.get(API + "follow/{other_user_id}", request -> like(store, request, false));
        server.post(API + "super_like", request -> like(store, request, true));
        server.post(API + "user/dislike", request -> {
            String me = request.userId();
            String other = store.user(request.param("other_user_id")).get("user_id").toString();
            store.set(store.follows, me).remove(other);
            store.set(store.dislikes, me).add(other);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("has_first_photo", hasPhoto(request.me()));
            data.put("fileid", firstPhoto(request.me()));
            return data;
        });
        server.post(API + "user/withdraw", request -> {
            Map<String, Object> user = request.me();
            String other = request.param("other_user_id", "");
            long left = Store.number(user.get("remaining_withdraw_times"));
            if (left <= 0) throw new BackendServer.ApiError(-707, "No rewinds left");
            if (!store.set(store.dislikes, request.userId()).remove(other) & !store.set(store.follows, request.userId()).remove(other)) {
                throw new BackendServer.ApiError(-3, "Nothing to rewind");
            }
            user.put("remaining_withdraw_times", left - 1);
            return null;
        });
        server.post(API + "block", request -> relate(store, request, store.blocks, true));
        server.post(API + "unblock", request -> relate(store, request, store.blocks, false));
        server.get(API + "blocks", request -> pageOf(store.views(request.userId(), store.usersById(store.set(store.blocks, request.userId()))),
                request, "page_num", "page_size"));
        server.get(API + "unfriend/{other_user_id}", request -> {
            store.set(store.follows, request.userId()).remove(request.param("other_user_id"));
            return null;
        });
        server.get(API + "receive_follow/{other_user_id}", request -> {
            String other = store.user(request.param("other_user_id")).get("user_id").toString();
            if (!store.has(store.follows, other, request.userId())) throw new BackendServer.ApiError(-3, "No such request");
            store.set(store.follows, request.userId()).add(other);
            return null;
        });
        server.post(API + "remove_followers", request -> {
            for (String id : request.list("follower_user_ids")) store.set(store.follows, id).remove(request.userId());
            return null;
        });
        server.post(API + "clear_friend_application", request -> {
            store.set(store.handledFollowers, request.userId()).addAll(requests(store, request.userId()));
            return null;
        });
        server.get(API + "contact/contact_friends", request -> friendList(store, request, friends(store, request.userId())));
        server.get(API + "contact/get_skip_userinfo", request -> friendList(store, request, new ArrayList<>(store.set(store.dislikes, request.userId()))));
        server.get(API + "contact/contact_follower", request -> requestList(store, request, cursor(request, requests(store, request.userId()))));
        server.get(API + "contact/new_or_active_follower", request -> requestList(store, request,
                pageOf(requests(store, request.userId()), request, "page_num", "page_size")));
        server.get(API + "contact/contact_following", request -> {
            List<String> liked = new ArrayList<>();
            for (String id : store.set(store.follows, request.userId())) {
                if (!store.has(store.follows, id, request.userId())) liked.add(id);
            }
            liked.sort(null);
            return friendList(store, request, liked);
        });
        server.get(API + "contact/new_friend_popup", request -> {
            List<String> fresh = friends(store, request.userId());
            fresh.removeAll(store.set(store.seenFriends, request.userId()));
            store.set(store.seenFriends, request.userId()).addAll(fresh);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_trigger_popup", !fresh.isEmpty());
            // The popup shows three faces and counts the rest on a fourth tile
            data.put("new_friend_users", store.views(request.userId(), store.usersById(fresh.subList(0, Math.min(3, fresh.size())))));
            data.put("new_friend_unread", fresh.size());
            return data;
        });
        server.get(API + "contact/new_friend_application", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("new_application", unseen(store, request.userId()).size());
            data.put("visitors", store.visits.getOrDefault(request.userId(), new LinkedHashMap<>()).size());
            return data;
        });
        server.get(API + "be_liked", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", store.countFollowers(request.userId()));
            return data;
        });
        server.get(API + "user/view_homepage", request -> {
            String me = request.userId();
            String other = store.user(request.param("other_user_id")).get("user_id").toString();
            if (!other.equals(me)) {
                Map<String, Object> visit = store.visits.computeIfAbsent(other, id -> new java.util.concurrent.ConcurrentHashMap<>())
                        .computeIfAbsent(me, id -> new LinkedHashMap<>());
                visit.put("visit_num", Store.number(visit.get("visit_num")) + 1);
                visit.put("last_visited_ts", System.currentTimeMillis() / 1000);
            }
            return null;
        });
        server.get(API + "recent_visit/get_visitors", request -> {
            String me = request.userId();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> entry : store.visits.getOrDefault(me, new LinkedHashMap<>()).entrySet()) {
                Map<String, Object> user = store.users.get(entry.getKey());
                if (user == null || store.has(store.blocks, me, entry.getKey())) continue;
                Map<String, Object> view = store.view(me, user);
                Map<String, Object> item = new LinkedHashMap<>(entry.getValue());
                item.put("user_id", entry.getKey());
                item.put("user_info", view);
                item.put("is_friend", view.get("is_friend"));
                item.put("is_followed", view.get("followed"));
                item.put("is_superlike", view.get("has_superlike"));
                all.add(item);
            }
            all.sort((a, b) -> Long.compare(Store.number(b.get("last_visited_ts")), Store.number(a.get("last_visited_ts"))));
            List<Map<String, Object>> page = pageOf(all, request, "current_page", "page_size");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("visit_list", page);
            data.put("has_more", request.intParam("current_page", 1) * request.intParam("page_size", 20) < all.size());
            return data;
        });
        server.get(API + "virtual_user_relations/like", request -> {
            String virtualUid = request.param("other_virtual_uid", "");
            if (PartyRoutes.byVirtualUid(store, virtualUid) == null) throw new BackendServer.ApiError(-2, "User not found");
            store.set(store.virtualFollows, request.userId()).add(virtualUid);
            return null;
        });
        server.get(API + "virtual_user_relations/contact_following", request -> virtualList(store, request, "following"));
        server.get(API + "virtual_user_relations/contact_follower", request -> virtualList(store, request, "follower"));
        server.get(API + "virtual_user_relations/contact_friends", request -> virtualList(store, request, "friends"));
        server.post(API + "accost", request -> {
            Map<String, Object> user = request.me();
            String other = store.user(request.param("other_user_id")).get("user_id").toString();
            long free = Store.number(user.get("remaining_accost_times"));
            long bought = Store.number(user.get("purchased_remaining_accost_times"));
            if (free > 0) {
                user.put("remaining_accost_times", free - 1);
            } else if (bought > 0) {
                user.put("purchased_remaining_accost_times", bought - 1);
            } else {
                store.spend(user, store.seedInt("prices", "accost"));
            }
            store.set(store.accosts, request.userId()).add(other);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("fileid", firstPhoto(user));
            data.put("has_first_photo", hasPhoto(user));
            data.put("is_friend_and_not_receive", false);
            data.put("remaining_diamonds", user.get("diamonds"));
            data.put("remaining_accost_times", user.get("remaining_accost_times"));
            data.put("purchased_remaining_accost_times", user.get("purchased_remaining_accost_times"));
            return data;
        });
        server.get(API + "user/get_accost_info/{target_user_id}", request -> {
            Map<String, Object> other = store.view(request.userId(), store.user(request.param("target_user_id")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("other_user_info", other);
            data.put("group_info", null);
            data.put("is_friend", other.get("is_friend"));
            data.put("is_accost", store.has(store.accosts, request.userId(), String.valueOf(other.get("user_id"))));
            return data;
        });
        server.post(API + "user/batch_get_accost_infos", request -> {
            String me = request.userId();
            Map<String, Object> data = new LinkedHashMap<>();
            for (String id : request.list("gened_ids_or_group_ids")) {
                Map<String, Object> user = byGenedId(store, id);
                if (user == null) continue;
                String other = String.valueOf(user.get("user_id"));
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("is_accost", store.has(store.accosts, me, other));
                info.put("is_friend", store.has(store.follows, me, other) && store.has(store.follows, other, me));
                info.put("other_accost", store.has(store.accosts, other, me));
                info.put("certified", Boolean.TRUE.equals(user.get("certified")));
                data.put(id, info);
            }
            return data;
        });
        server.get(API + "user/quick_greeting", request -> {
            Map<String, Object> other = store.user(request.param("target_real_user_id"));
            List<String> greetings = new ArrayList<>();
            for (Object text : (List<?>) store.seed.getOrDefault("quick_greetings", new ArrayList<>())) {
                greetings.add(String.valueOf(text).replace("{nickname}", String.valueOf(other.getOrDefault("nickname", ""))));
            }
            return greetings;
        });
        server.post(API + "home/report", request -> report(store, request, "report"));
        server.post(API + "home/report_spam", request -> report(store, request, "spam"));
        server.get(API + "report_good_reputation", request -> report(store, request, "good_reputation"));
        server.post(API + "user_infos_by_gened_ids", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            for (String id : request.list("gened_ids")) {
                Map<String, Object> user = byGenedId(store, id);
                if (user != null) data.put(id, store.view(request.userId(), user));
            }
            return data;
        });
        server.get(API + "user_relations/get_group_id", request -> {
            String me = request.userId();
            Map<String, Object> other = store.user(request.param("other_uid"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("group_id", groupId(me, String.valueOf(other.get("user_id"))));
            data.put("pet_infos", pets(store, me, other));
            data.put("other_user_info", store.view(me, other));
            data.put("source", request.param("source", "chat"));
            return data;
        });
        server.post(API + "user/get_groups_info", request -> {
            String me = request.userId();
            Map<String, Object> data = new LinkedHashMap<>();
            for (String groupId : request.list("group_ids")) {
                String[] pair = groupId.startsWith("g_") ? groupId.substring(2).split("_") : new String[0];
                if (pair.length != 2 || !(pair[0].equals(me) || pair[1].equals(me))) continue;
                Map<String, Object> other = store.users.get(pair[0].equals(me) ? pair[1] : pair[0]);
                if (other == null) continue;
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("other_user_info", store.view(me, other));
                List<Object> pets = new ArrayList<>();
                for (Object list : pets(store, me, other).values()) pets.addAll((List<?>) list);
                group.put("pet_infos", pets);
                data.put(groupId, group);
            }
            return data;
        });
        server.get(API + "user/get_secondary_names", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("names", new ArrayList<>(store.secondaryNames.getOrDefault(request.userId(), new LinkedHashMap<>()).values()));
            data.put("next", "");
            data.put("server_version", String.valueOf(store.secondaryNames.getOrDefault(request.userId(), new LinkedHashMap<>()).size()));
            return data;
        });
        server.get(API + "user/update_secondary_name", request -> {
            String target = request.param("target_user_id", "");
            Map<String, Object> name = new LinkedHashMap<>();
            name.put("group_id", request.param("group_id", ""));
            name.put("is_virtual", Boolean.parseBoolean(request.param("is_virtual", "false")));
            name.put("to_user_id", target);
            name.put("to_user_name", request.param("name", ""));
            store.secondaryNames.computeIfAbsent(request.userId(), id -> new java.util.concurrent.ConcurrentHashMap<>()).put(target, name);
            return null;
        });
        server.get(API + "propose/lover_home", request -> {
            // The CP card names the user by virtual uid, other pages by user id.
            Map<String, Object> user = PartyRoutes.byVirtualUid(store, request.param("target_user_id", ""));
            Map<String, Object> married = PartySocialRoutes.marriedInfo(store, request.userId(),
                    user != null ? user : store.user(request.param("target_user_id")));
            if (married == null) throw new BackendServer.ApiError(-3, "Not in a couple");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("married_info", married);
            return data;
        });
        server.get(API + "user/get_party_info/{user_id}", request -> {
            String me = request.userId();
            Map<String, Object> user = store.user(request.param("user_id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("avatar", user.getOrDefault("avatar", ""));
            data.put("new_party", Store.newParty(store, me, user));
            data.put("userId", user.get("user_id"));
            data.put("party_info", user.get("party_info"));
            return data;
        });
    }

    /** Follow (a like) or super like: super likes use the free times first, then diamonds. */
    private static Object like(Store store, BackendServer.Request request, boolean superLike) throws BackendServer.ApiError {
        String me = request.userId();
        Map<String, Object> user = request.me();
        Map<String, Object> other = store.user(request.param("other_user_id"));
        String otherId = String.valueOf(other.get("user_id"));
        if (otherId.equals(me)) throw new BackendServer.ApiError(-3, "You can't like yourself");
        if (store.has(store.blocks, otherId, me)) throw new BackendServer.ApiError(-701, "This user is not available");
        // A like past the day's allowance (get_diamonds' right_slides_everyday) is refused: the app takes the card back and
        // shows its used-up dialog; bought unlimited right swipes lift the allowance until the user's deadline.
        if (!superLike && !store.has(store.follows, me, otherId)
                && Store.number(user.get("deadline")) <= System.currentTimeMillis() / 1000
                && store.set(store.follows, me).size() >= store.seedInt("limits", "right_slides_everyday")) {
            throw new BackendServer.ApiError(-710, "You have used up today's likes");
        }
        boolean free = false;
        if (superLike) {
            long times = Store.number(user.get("superlike_remaining_times"));
            free = times > 0;
            if (free) {
                user.put("superlike_remaining_times", times - 1);
            } else {
                store.spend(user, store.seedInt("prices", "super_like"));
            }
            store.set(store.superLikes, me).add(otherId);
        }
        store.set(store.dislikes, me).remove(otherId);
        store.set(store.follows, me).add(otherId);
        Map<String, Object> data = new LinkedHashMap<>();
        // A like back to someone who likes this user makes them friends: the app then shows its new-friend popup.
        data.put("is_friend_and_not_receive", store.has(store.follows, otherId, me));
        data.put("has_first_photo", hasPhoto(user));
        data.put("is_free_super_like", free);
        data.put("fileid", firstPhoto(user));
        data.put("avatar", other.getOrDefault("avatar", ""));
        data.put("userInfo", store.view(me, other));
        return data;
    }

    private static Object relate(Store store, BackendServer.Request request, Map<String, Set<String>> relation, boolean add)
            throws BackendServer.ApiError {
        String other = store.user(request.param("other_user_id")).get("user_id").toString();
        if (add) {
            store.set(relation, request.userId()).add(other);
            store.set(store.follows, request.userId()).remove(other);
        } else {
            store.set(relation, request.userId()).remove(other);
        }
        return null;
    }

    private static Object report(Store store, BackendServer.Request request, String kind) throws BackendServer.ApiError {
        Map<String, Object> entry = new LinkedHashMap<>(request.body);
        entry.putAll(request.query);
        entry.remove("sid");
        entry.put("kind", kind);
        entry.put("reporter", request.userId());
        entry.put("ts", System.currentTimeMillis() / 1000);
        store.reports.add(entry);
        return null;
    }

    static boolean hasPhoto(Map<String, Object> user) {
        return !firstPhoto(user).isEmpty();
    }

    static String firstPhoto(Map<String, Object> user) {
        Object photos = user.get("photos");
        return photos instanceof List && !((List<?>) photos).isEmpty() ? String.valueOf(((List<?>) photos).get(0)) : "";
    }

    /** Users who follow the user and are not followed back: the follow requests. */
    static List<String> requests(Store store, String me) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : store.follows.entrySet()) {
            if (entry.getValue().contains(me) && !store.has(store.follows, me, entry.getKey()) && !store.has(store.blocks, me, entry.getKey())) {
                out.add(entry.getKey());
            }
        }
        out.sort(null);
        return out;
    }

    private static List<String> unseen(Store store, String me) {
        List<String> out = requests(store, me);
        out.removeAll(store.set(store.handledFollowers, me));
        return out;
    }

    static List<String> friends(Store store, String me) {
        List<String> out = new ArrayList<>();
        for (String id : store.set(store.follows, me)) {
            if (store.has(store.follows, id, me)) out.add(id);
        }
        out.sort(null);
        return out;
    }

    /** One page of ids after prev_uid (num of them). */
    private static List<String> cursor(BackendServer.Request request, List<String> ids) {
        int start = ids.indexOf(request.param("prev_uid", "")) + 1;
        return new ArrayList<>(ids.subList(start, Math.min(ids.size(), start + request.intParam("num", 20))));
    }

    private static Map<String, Object> friendList(Store store, BackendServer.Request request, List<String> ids) throws BackendServer.ApiError {
        List<String> page = cursor(request, ids);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("has_next", !page.isEmpty() && ids.indexOf(page.get(page.size() - 1)) < ids.size() - 1);
        data.put("users", store.views(request.userId(), store.usersById(page)));
        return data;
    }

    private static Map<String, Object> requestList(Store store, BackendServer.Request request, List<String> page) throws BackendServer.ApiError {
        String me = request.userId();
        List<String> all = requests(store, me);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", all.size());
        data.put("has_next", !page.isEmpty() && all.indexOf(page.get(page.size() - 1)) < all.size() - 1);
        data.put("users", store.views(me, store.usersById(page)));
        data.put("active_follower_count", all.size());
        data.put("new_follower_count", unseen(store, me).size());
        data.put("ts", 0);
        data.put("prev_uid", page.isEmpty() ? "" : page.get(page.size() - 1));
        return data;
    }

    private static Map<String, Object> virtualList(Store store, BackendServer.Request request, String kind) throws BackendServer.ApiError {
        String me = request.userId();
        String myVirtual = String.valueOf(request.me().getOrDefault("virtual_uid", ""));
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> user : store.users.values()) {
            String id = String.valueOf(user.get("user_id"));
            boolean following = store.has(store.virtualFollows, me, String.valueOf(user.get("virtual_uid")));
            boolean follower = store.has(store.virtualFollows, id, myVirtual);
            if ("following".equals(kind) ? following && !follower : "follower".equals(kind) ? follower && !following : following && follower) {
                ids.add(id);
            }
        }
        ids.sort(null);
        return friendList(store, request, ids);
    }

    static Map<String, Object> byGenedId(Store store, String genedId) {
        for (Map<String, Object> user : store.users.values()) {
            if (genedId.equals(String.valueOf(user.get("gened_id"))) || genedId.equals(String.valueOf(user.get("user_id")))) return user;
        }
        return null;
    }

    static String groupId(String a, String b) {
        return a.compareTo(b) < 0 ? "g_" + a + "_" + b : "g_" + b + "_" + a;
    }

    /** The user ids of a chat group's two users: "g_" names them by user id, "vg_" (party pages) by virtual uid. */
    static List<String> groupMembers(Store store, String groupId) {
        List<String> members = new ArrayList<>();
        boolean virtual = groupId.startsWith("vg_");
        if (!virtual && !groupId.startsWith("g_")) return members;
        for (String id : groupId.substring(virtual ? 3 : 2).split("_")) {
            Map<String, Object> user = virtual ? PartyRoutes.byVirtualUid(store, id) : store.users.get(id);
            if (user != null) members.add(String.valueOf(user.get("user_id")));
        }
        return members;
    }

    /** The pets of the two users of a chat group, by owner id. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> pets(Store store, String me, Map<String, Object> other) throws BackendServer.ApiError {
        Map<String, Object> pets = new LinkedHashMap<>();
        for (Map<String, Object> user : new Map[] {store.user(me), other}) {
            if (user.get("pet_info") instanceof Map) {
                Map<String, Object> pet = new LinkedHashMap<>(store.view(me, user));
                pet.putAll((Map<String, Object>) user.get("pet_info"));
                List<Object> list = new ArrayList<>();
                list.add(pet);
                pets.put(String.valueOf(user.get("user_id")), list);
            }
        }
        return pets;
    }

    static <T> List<T> pageOf(List<T> list, BackendServer.Request request, String pageName, String sizeName) {
        return Store.page(list, request.intParam(pageName, 1) - 1, request.intParam(sizeName, 20));
    }
}
