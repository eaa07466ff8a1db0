// Part of the stand-in for the app's backend (see BackendServer): gifts (party.PartyApi): the gift list from the
// seed, sending gifts in a room or from a profile or chat (the price times the count times the receivers comes out
// of the sender's wallet, or the count out of the sender's bag; a new user has neither, so sending answers "not
// enough diamonds"), what each user received and from whom, and the level gift (zenbevel.ZenbeVelApi) with the
// caller's progress through its levels. Receivers are named by their virtual uid.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PartyGiftRoutes {
    private static final String API = "api/sns/v1/ofo/";

    @SuppressWarnings("unchecked")
    static void register(BackendServer server) {
        Store store = server.store;
        server.get(API + "resources/gifts", request -> {
            request.userId();
            String tab = request.param("tab", "");
            List<Map<String, Object>> gifts = new ArrayList<>();
            for (Map<String, Object> gift : store.seedList("gifts")) {
                Object tabs = gift.get("tabs");
                if (tab.isEmpty() || !(tabs instanceof List) || ((List<?>) tabs).contains(tab)) gifts.add(gift);
            }
            return gifts;
        });
        BackendServer.Handler send = request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> gift = gift(store, request.param("gift_id", ""));
            int count = Math.max(1, request.intParam("gift_num", 1));
            List<String> receivers = request.list("receivers");
            if (receivers.isEmpty()) throw new BackendServer.ApiError(-1, "Choose who gets the gift");
            List<Map<String, Object>> targets = new ArrayList<>();
            for (String vid : receivers) {
                Map<String, Object> target = PartyRoutes.byVirtualUid(store, vid);
                if (target == null) throw new BackendServer.ApiError(-2, "User not found");
                targets.add(target);
            }
            int price = (int) Store.number(gift.get("price"));
            if ("1".equals(request.param("is_from_bag"))) {
                takeFromBag(me, String.valueOf(gift.get("id")), count * targets.size());
            } else {
                store.spend(me, price * count * targets.size(), "Sent " + gift.get("name"));
            }
            // A suit's giveaway goes to the sender's bag, to pass on in the room.
            for (Object given : (List<Object>) gift.getOrDefault("giveaway", new ArrayList<>())) {
                Map<String, Object> item = (Map<String, Object>) given;
                Store.toBag(me, item.get("id"), Store.number(item.get("num")));
            }
            store.did(String.valueOf(me.get("user_id")), "send_gift");
            PartyRoutes.rooms(store);
            Map<String, Object> room = store.rooms.get(request.param("party_id", ""));
            if (room != null) {
                synchronized (room) {
                    Map<String, Object> given = (Map<String, Object>) room.computeIfAbsent("contributions", key -> new LinkedHashMap<>());
                    given.merge(PartyRoutes.virtualUid(me), (long) price * count * targets.size(), (a, b) -> Store.number(a) + Store.number(b));
                }
            }
            List<Map<String, Object>> results = new ArrayList<>();
            String senderVid = PartyRoutes.virtualUid(me);
            for (Map<String, Object> target : targets) {
                String vid = PartyRoutes.virtualUid(target);
                if (room != null) PartyGameRoutes.countCharm(server, room, senderVid, vid, (long) price * count);
                synchronized (store.receivedGifts) {
                    Map<String, Object> received = store.receivedGifts.computeIfAbsent(vid, key -> new LinkedHashMap<>());
                    received.merge(String.valueOf(gift.get("id")), (long) count, (a, b) -> Store.number(a) + Store.number(b));
                    Map<String, Object> from = store.giftSenders.computeIfAbsent(vid, key -> new LinkedHashMap<>());
                    from.merge(senderVid, (long) price * count, (a, b) -> Store.number(a) + Store.number(b));
                    Map<String, Object> sent = store.sentGifts.computeIfAbsent(senderVid, key -> new LinkedHashMap<>());
                    sent.merge(String.valueOf(gift.get("id")), (long) count, (a, b) -> Store.number(a) + Store.number(b));
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("record_id", store.newToken());
                result.put("user_id", vid);
                result.put("user_info", store.view(String.valueOf(me.get("user_id")), target));
                result.put("gift", gift);
                result.put("gift_num", count);
                result.put("combo", request.intParam("combo", 0));
                result.put("charm_value", price * count);
                result.put("type", request.param("gift_type", "gift"));
                results.add(result);
            }
            if (room != null) {
                // The room sees the gift (GiftMessageHandler reads ApiGiftMessage): sender, gift, receivers, counts.
                List<Object> res = new ArrayList<>();
                for (Map<String, Object> target : targets) {
                    res.add(RoomEvents.fields("receiver_info", RoomEvents.user(server, target), "combo", request.intParam("combo", 0),
                            "recycle_diamonds", 0, "words", "", "lucky_id", 0));
                }
                Map<String, Object> counter = (Map<String, Object>) room.get("calculator");
                Map<String, Object> scores = null;
                if (counter != null) {
                    synchronized (counter) {
                        scores = new LinkedHashMap<>((Map<String, Object>) counter.get("scores"));
                    }
                }
                RoomEvents.toRoom(server, room.get("id"), "party_gifts", RoomEvents.data(RoomEvents.fields(
                        "send_id", results.get(0).get("record_id"), "ts", System.currentTimeMillis() / 1000,
                        "type", request.param("gift_type", "gift"), "gift_info", gift, "gift_num", count, "nreceivers", targets.size(),
                        "charm_value", price * count, "real_price", price, "sender_info", RoomEvents.user(server, me), "res", res,
                        "is_all_mic", "1".equals(request.param("is_all_mic")), "is_send_to_all", "1".equals(request.param("is_send_to_all")),
                        "calculator_info", scores)));
                PartyGameRoutes.raiseBox(server, room, (long) price * count * targets.size());
            }
            return results;
        };
        server.post(API + "party/send_party_gifts", send);
        server.post(API + "virtual_account/send_gifts", send);
        // The level gift (zenbevel.ZenbeVelApi): the seed's first series, each level one gift; sending a level's
        // gift threshold times unlocks the next level. Progress is what the caller has sent of each level's gift.
        server.get(API + "resources/level_gifts", request -> {
            String vid = PartyRoutes.virtualUid(request.me());
            List<Map<String, Object>> series = store.seedList("level_gifts");
            List<Map<String, Object>> levels = new ArrayList<>();
            if (!series.isEmpty()) {
                Map<String, Object> chain = series.get(0);
                Map<String, Object> sent;
                synchronized (store.receivedGifts) {
                    sent = new LinkedHashMap<>(store.sentGifts.getOrDefault(vid, new LinkedHashMap<>()));
                }
                boolean unlocked = true;
                for (Object item : (List<?>) chain.get("levels")) {
                    Map<String, Object> step = (Map<String, Object>) item;
                    Map<String, Object> gift = gift(store, String.valueOf(step.get("gift_id")));
                    long progress = Store.number(sent.get(String.valueOf(gift.get("id"))));
                    long threshold = Store.number(step.get("threshold"));
                    Map<String, Object> level = new LinkedHashMap<>();
                    level.put("level", levels.size() + 1);
                    level.put("resource_id", gift.get("id"));
                    Map<String, Object> info = new LinkedHashMap<>(gift);
                    info.put("r_id", gift.get("id")); // party.entity.Gift reads its id from r_id
                    level.put("resource_info", info);
                    level.put("resource_type", gift.get("gift_type"));
                    level.put("current_progress", progress);
                    level.put("last_level_unlock_threshold", threshold);
                    level.put("enable_send", unlocked);
                    level.put("cycle", chain.get("cycle"));
                    level.put("valid_day", chain.get("valid_day"));
                    level.put("start_time", chain.get("start_time"));
                    level.put("end_time", chain.get("end_time"));
                    levels.add(level);
                    unlocked = unlocked && progress >= threshold;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("gift_list", levels);
            return data;
        });
        server.get(API + "party/received_gifts", request -> {
            request.userId();
            List<Map<String, Object>> items = receivedItems(store, request.param("target_user_id", ""));
            int page = request.intParam("page_num", 1);
            int size = request.intParam("page_size", 20);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("has_next", request.intParam("is_all", 0) != 1 && page * size < items.size());
            data.put("res", request.intParam("is_all", 0) == 1 ? items : Store.page(items, page - 1, size));
            return data;
        });
        // The receiver's gifts and the senders ranked by the diamonds they gave.
        server.get(API + "party/get_contributors", request -> {
            String viewer = request.userId();
            String vid = request.param("target_user_id", "");
            List<Map<String, Object>> contributors = contributors(store, viewer, vid);
            List<Map<String, Object>> gifts = receivedItems(store, vid);
            for (int i = 0; i < contributors.size(); i++) contributors.get(i).put("rank", i + 1);
            int page = request.intParam("page_num", 1);
            int size = request.intParam("page_size", 20);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("contributor", Store.page(contributors, page - 1, size));
            data.put("receivedGifts", gifts);
            return data;
        });
    }

    /** What a user (by virtual uid) received: each gift with its count. */
    private static List<Map<String, Object>> receivedItems(Store store, String vid) throws BackendServer.ApiError {
        List<Map<String, Object>> items = new ArrayList<>();
        synchronized (store.receivedGifts) {
            for (Map.Entry<String, Object> entry : store.receivedGifts.getOrDefault(vid, new LinkedHashMap<>()).entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("gift_num", entry.getValue());
                item.put("gift_info", gift(store, entry.getKey()));
                items.add(item);
            }
        }
        return items;
    }

    /** Who gave a user (by virtual uid) gifts, as the viewer sees them, most diamonds first. */
    static List<Map<String, Object>> contributors(Store store, String viewer, String vid) {
        List<Map<String, Object>> contributors = new ArrayList<>();
        synchronized (store.receivedGifts) {
            for (Map.Entry<String, Object> entry : store.giftSenders.getOrDefault(vid, new LinkedHashMap<>()).entrySet()) {
                Map<String, Object> sender = PartyRoutes.byVirtualUid(store, entry.getKey());
                if (sender == null) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("user_id", entry.getKey());
                item.put("user_info", store.view(viewer, sender));
                item.put("contribute_diamonds", entry.getValue());
                contributors.add(item);
            }
        }
        contributors.sort((a, b) -> Long.compare(Store.number(b.get("contribute_diamonds")), Store.number(a.get("contribute_diamonds"))));
        return contributors;
    }

    private static Map<String, Object> gift(Store store, String id) throws BackendServer.ApiError {
        for (Map<String, Object> gift : store.seedList("gifts")) {
            if (id.equals(gift.get("id"))) return gift;
        }
        // A suit (the outfit sheet) is sent as its gift animation, and brings the suit's giveaway with it.
        for (Map<String, Object> suit : store.seedList("suits")) {
            @SuppressWarnings("unchecked") Map<String, Object> animation = (Map<String, Object>) suit.get("gift_animation");
            if (animation == null || !id.equals(animation.get("r_id"))) continue;
            Map<String, Object> gift = new LinkedHashMap<>(animation);
            gift.put("id", id);
            gift.put("giveaway", suit.get("giveaway"));
            return gift;
        }
        throw new BackendServer.ApiError(-1, "No such gift");
    }

    /** Takes count of the gift from the user's bag (items with id and num), or refuses. */
    @SuppressWarnings("unchecked")
    private static void takeFromBag(Map<String, Object> user, String giftId, int count) throws BackendServer.ApiError {
        List<Object> bag = (List<Object>) user.computeIfAbsent("bag", key -> new ArrayList<>());
        synchronized (bag) {
            for (Object entry : bag) {
                if (entry instanceof Map && giftId.equals(String.valueOf(((Map<String, Object>) entry).get("id")))) {
                    Map<String, Object> item = (Map<String, Object>) entry;
                    long held = Store.number(item.get("num"));
                    if (held < count) break;
                    item.put("num", held - count);
                    return;
                }
            }
        }
        throw new BackendServer.ApiError(-1, "Not enough of this gift in your bag");
    }
}
