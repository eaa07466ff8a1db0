// Part of the stand-in for the app's backend (see BackendServer): the room's games and paid extras (party.PartyApi):
// number bomb, the charisma counter (gifts received while it runs), coins rain (the creator's diamonds, grabbed by
// who taps first), mystery boxes, heating cards, party matching with its paid match times, the green-diamond
// redemption store, party avatars, and the offers a new user is shown. Money moves only between wallets: nothing here
// grants diamonds that nobody paid.
package backend;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PartyGameRoutes {
    private static final String API = "api/sns/v1/ofo/";
    private static final String PARTY = API + "party/";
    /** The seconds the number bomb's boards wait between rounds. */
    private static final int BOMB_TIMING_GAP = 3;
    /** The diamonds of gifts that take a treasure box one level up. */
    private static final long BOX_LEVEL_SCORE = 10;

    /**
     * How long a coins rain falls: the app's rain (35 drops a quarter second apart, each falling 2.8 s) ends after about
     * 12 s and claims the grab, and its dialog closes 15 s after the first tap; the end, midway, tells the room the
     * result, so that a phone whose rain began or whose claim came a second late still has its grab in it.
     */
    private static final long RAIN_SECONDS = 14;
    /** The mystery boxes a user can send into a room: one of each price band that the app's box pictures know. */
    private static final Long[] BOX_PRICES = {1000L, 3000L, 5000L};
    /** The seconds a sent mystery box counts down before its rain. */
    private static final long BOX_COUNTDOWN = 10;
    /** The hat that a hat championship's leader wears: a plain gold picture, served under this file id. */
    private static final String HAT_FILE_ID = "hat_champion";

    @SuppressWarnings("unchecked")
    static void register(BackendServer server) {
        Store store = server.store;
        // Number bomb: a hidden number between left and right; each guess narrows the range, the bomb ends the game.
        server.get(API + "bomb_number/game_try_start", request -> {
            Map<String, Object> room = manager(store, request);
            Map<String, Object> info = RoomEvents.fields("start_virtual_user_id", PartyRoutes.virtualUid(request.me()),
                    "start_virtual_user_info", RoomEvents.user(server, request.me()), "is_waiting_range", true, "timing_gap", 0);
            RoomEvents.toRoom(server, room.get("id"), "bomb_number_try_start", RoomEvents.data(info));
            return null;
        });
        server.get(API + "bomb_number/game_start", request -> {
            Map<String, Object> room = manager(store, request);
            long left = Store.number(request.param("left", "0"));
            long right = Store.number(request.param("right", "100"));
            if (right - left < 2) throw new BackendServer.ApiError(-1, "The range is too small");
            Map<String, Object> game = new LinkedHashMap<>();
            game.put("bomb", left + 1 + store.random.nextInt((int) (right - left - 1)));
            game.put("left", left);
            game.put("right", right);
            // The players are those on the seats when it starts (else the starter); each guess passes the turn on.
            List<Object> players = new ArrayList<>();
            for (Object seat : PartyRoutes.seats(store, room, "", null).values()) {
                Object user = ((Map<String, Object>) seat).get("user_info");
                if (user != null) players.add(user);
            }
            if (players.isEmpty()) players.add(RoomEvents.user(server, request.me()));
            game.put("players", players);
            game.put("turn", -1);
            game.put("starter", PartyRoutes.virtualUid(request.me()));
            room.put("bomb_game", game);
            RoomEvents.toRoom(server, room.get("id"), "bomb_number_start", RoomEvents.data(bombInfo(server, game, null, false)));
            return null;
        });
        server.get(API + "bomb_number/game_continue", request -> {
            Map<String, Object> room = PartyRoutes.room(store, request);
            Map<String, Object> game = (Map<String, Object>) room.get("bomb_game");
            if (game == null) throw new BackendServer.ApiError(-1, "No game is running");
            long guess = Store.number(request.param("guess_number", "0"));
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (game) {
                long left = Store.number(game.get("left"));
                long right = Store.number(game.get("right"));
                if (guess <= left || guess >= right) throw new BackendServer.ApiError(-1, "Guess inside the range");
                List<Object> players = (List<Object>) game.get("players");
                game.put("turn", (Store.number(game.get("turn")) + 1) % Math.max(1, players.size()));
                if (guess == Store.number(game.get("bomb"))) {
                    room.remove("bomb_game");
                    data.put("boom", true);
                    data.put("bomb", guess);
                    RoomEvents.toRoom(server, room.get("id"), "bomb_number_over", RoomEvents.data(bombInfo(server, game, guess, true)));
                    return data;
                }
                if (guess < Store.number(game.get("bomb"))) game.put("left", guess); else game.put("right", guess);
                RoomEvents.toRoom(server, room.get("id"), "bomb_number_continue", RoomEvents.data(bombInfo(server, game, guess, false)));
                data.put("boom", false);
                data.put("curr_left", game.get("left"));
                data.put("curr_right", game.get("right"));
            }
            return data;
        });
        server.get(API + "bomb_number/game_over", request -> {
            Map<String, Object> room = manager(store, request);
            Map<String, Object> game = (Map<String, Object>) room.remove("bomb_game");
            if (game != null) {
                Map<String, Object> info = bombInfo(server, game, null, false);
                info.put("force", true);
                RoomEvents.toRoom(server, room.get("id"), "bomb_number_over", RoomEvents.data(info));
            }
            return null;
        });
        // The charisma counter: while on, gifts to each user in the room add to that user's score.
        store.files.putIfAbsent(HAT_FILE_ID, UploadRoutes.solidPng(0xFFC107));
        server.post(PARTY + "switch_calculator", request -> {
            Map<String, Object> room = manager(store, request);
            Map<String, Object> running = (Map<String, Object>) room.get("calculator");
            if (running != null) RoomEvents.toRoom(server, room.get("id"), "switch_calculator", counterEvent(server, room, 0, request.me()));
            if ("1".equals(request.param("switch"))) {
                Map<String, Object> counter = new LinkedHashMap<>();
                counter.put("start", System.currentTimeMillis() / 1000);
                counter.put("duration", Store.number(request.param("time_choice", "0")));
                counter.put("charm_type", request.param("charm_type"));
                counter.put("scores", new LinkedHashMap<String, Object>());
                counter.put("givers", new LinkedHashMap<String, Object>());
                room.put("calculator", counter);
                RoomEvents.toRoom(server, room.get("id"), "switch_calculator", counterEvent(server, room, 1, request.me()));
                // At its end the counter closes with its ranking (switch 2).
                Map<String, Object> starter = request.me();
                if (Store.number(counter.get("duration")) > 0) RoomEvents.later(Store.number(counter.get("duration")), () -> {
                    if (room.get("calculator") != counter) return;
                    RoomEvents.toRoom(server, room.get("id"), "switch_calculator", counterEvent(server, room, 2, starter));
                    room.remove("calculator", counter);
                });
            } else {
                room.remove("calculator");
            }
            return null;
        });
        server.get(PARTY + "get_calculator_info", request -> {
            Map<String, Object> room = PartyRoutes.room(store, request);
            Map<String, Object> counter = (Map<String, Object>) room.get("calculator");
            Map<String, Object> data = new LinkedHashMap<>();
            if (counter == null) {
                data.put("rank_info", null);
                data.put("time_info", null);
                return data;
            }
            List<Map<String, Object>> ranks = ranking(store, request.userId(), counter);
            Map<String, Object> time = new LinkedHashMap<>();
            time.put("now", System.currentTimeMillis() / 1000);
            time.put("calculator_start_ts", counter.get("start"));
            time.put("calculator_duration_ts", counter.get("duration"));
            time.put("charm_type", counter.get("charm_type"));
            data.put("rank_info", ranks);
            data.put("time_info", time);
            return data;
        });
        server.get(PARTY + "get_calculator_contributor", request -> {
            Map<String, Object> counter = (Map<String, Object>) PartyRoutes.room(store, request).get("calculator");
            String target = request.param("target_user_id", "");
            List<Map<String, Object>> contributors = new ArrayList<>();
            long score = 0;
            if (counter != null) {
                synchronized (counter) {
                    score = Store.number(((Map<String, Object>) counter.get("scores")).get(target));
                    Map<String, Object> givers = (Map<String, Object>) ((Map<String, Object>) counter.get("givers")).getOrDefault(target, new LinkedHashMap<>());
                    for (Map.Entry<String, Object> entry : givers.entrySet()) contributors.add(rank(store, request.userId(), entry.getKey(), entry.getValue()));
                }
            }
            contributors.removeIf(rank -> rank.get("user_info") == null);
            contributors.sort((a, b) -> Long.compare(Store.number(b.get("score")), Store.number(a.get("score"))));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("target_user_score", score);
            data.put("contributors", contributors);
            return data;
        });
        // Coins rain: the creator pays the diamonds; after the countdown, each tap takes a share until it is gone.
        server.get(API + "coins_rain/coins_choice", request -> {
            request.userId();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("choice", store.seedMap("coins_rain").getOrDefault("choice", new ArrayList<>()));
            return data;
        });
        server.post(API + "coins_rain/create_coins_rain", request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> room = PartyRoutes.room(store, request);
            long diamonds = Store.number(request.param("coins", request.param("diamonds", "0")));
            if (!((List<Object>) store.seedMap("coins_rain").getOrDefault("choice", new ArrayList<>())).contains(String.valueOf(diamonds))) {
                throw new BackendServer.ApiError(-1, "Choose an amount");
            }
            store.spend(me, (int) diamonds, "Started a coins rain");
            long now = System.currentTimeMillis() / 1000;
            Map<String, Object> rain = new LinkedHashMap<>();
            rain.put("coins_rain_id", store.newToken());
            rain.put("party_id", room.get("id"));
            rain.put("user_id", me.get("user_id"));
            rain.put("diamonds", String.valueOf(diamonds));
            rain.put("left", diamonds);
            rain.put("target", request.intParam("target", 0));
            rain.put("blessing", request.param("blessing", ""));
            rain.put("countdown", request.intParam("countdown", 0));
            rain.put("create_ts", now);
            rain.put("start_ts", now + request.intParam("countdown", 0));
            rain.put("grabbed", new LinkedHashMap<String, Object>());
            store.rains.put(String.valueOf(rain.get("coins_rain_id")), rain);
            // The room sees the rains counting down now, and the rain (and the rains still to come) when it starts.
            RoomEvents.toRoom(server, room.get("id"), "countdown_coins_rain", RoomEvents.data(RoomEvents.fields("res", waitingRains(server, room.get("id")))));
            RoomEvents.later(Store.number(rain.get("start_ts")) - now, () -> {
                RoomEvents.toRoom(server, room.get("id"), "coins_rain",
                    RoomEvents.data(RoomEvents.fields("user_id", rain.get("user_id"), "coins_rain_id", rain.get("coins_rain_id"),
                            "blessing", rain.get("blessing"), "target", rain.get("target"), "diamonds", diamonds)));
                RoomEvents.toRoom(server, room.get("id"), "countdown_coins_rain", RoomEvents.data(RoomEvents.fields("res", waitingRains(server, room.get("id")))));
            });
            RoomEvents.later(Store.number(rain.get("start_ts")) - now + RAIN_SECONDS, () -> rainResult(server, store, rain));
            return null;
        });
        server.get(API + "coins_rain/get_countdown_rain_info", request -> {
            Map<String, Object> room = PartyRoutes.room(store, request);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("res", waiting(server, store.rains.values(), room.get("id"), request.userId(), "grabbed", "left"));
            return data;
        });
        server.get(API + "coins_rain/click_red_packet", request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> rain = store.rains.get(request.param("coins_rain_id", ""));
            if (rain == null || !request.param("party_id", "").equals(rain.get("party_id"))) throw new BackendServer.ApiError(-1, "No such coins rain");
            if (Store.number(rain.get("start_ts")) > System.currentTimeMillis() / 1000) throw new BackendServer.ApiError(-1, "The rain has not started");
            mayTake(store, rain, me, "rain");
            Map<String, Object> grabbed = (Map<String, Object>) rain.get("grabbed");
            long share;
            synchronized (rain) {
                long left = Store.number(rain.get("left"));
                if (left <= 0) throw new BackendServer.ApiError(-1, "The rain is over");
                if (grabbed.containsKey(String.valueOf(me.get("user_id")))) throw new BackendServer.ApiError(-1, "You have grabbed this rain");
                share = Math.min(left, 1 + store.random.nextInt((int) Math.max(1, Store.number(rain.get("diamonds")) / 5)));
                rain.put("left", left - share);
                grabbed.put(String.valueOf(me.get("user_id")), share);
            }
            // The last share taken ends the rain.
            if (share > 0 && Store.number(rain.get("left")) == 0) rainResult(server, store, rain);
            store.receive(me, (int) share, "Coins rain");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("diamonds", share);
            return data;
        });
        // Mystery boxes: a user sends a box into the room at one of BOX_PRICES (the box page); the sender pays, the room
        // sees the countdown, then the box rain; each tap takes one of the box's gifts into the bag, and the rain's end
        // tells the room who took what and what is left.
        server.post(API + "mystery_box/send_box", request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> room = PartyRoutes.room(store, request);
            long price = Store.number(request.param("box_price", "0"));
            if (!List.of(BOX_PRICES).contains(price)) throw new BackendServer.ApiError(-1, "Choose a box");
            store.spend(me, (int) price, "Sent a mystery box");
            long now = System.currentTimeMillis() / 1000;
            List<Object> gifts = new ArrayList<>();
            long left = price;
            List<Map<String, Object>> known = new ArrayList<>(store.seedList("gifts"));
            known.sort((a, b) -> Long.compare(Store.number(b.get("price")), Store.number(a.get("price"))));
            for (Map<String, Object> gift : known) {
                for (; Store.number(gift.get("price")) > 0 && Store.number(gift.get("price")) <= left; left -= Store.number(gift.get("price"))) gifts.add(gift);
            }
            Map<String, Object> box = RoomEvents.fields("box_id", store.newToken(), "party_id", room.get("id"), "user_id", me.get("user_id"),
                    "target", request.intParam("target", 0), "box_price", price, "countdown", BOX_COUNTDOWN, "create_ts", now,
                    "start_ts", now + BOX_COUNTDOWN, "gifts", gifts, "claimed", new ArrayList<>());
            store.boxes.put(String.valueOf(box.get("box_id")), box);
            RoomEvents.toRoom(server, room.get("id"), "countdown_box_rain", RoomEvents.data(RoomEvents.fields("res", waitingBoxes(server, room.get("id"), ""))));
            RoomEvents.later(BOX_COUNTDOWN, () -> {
                RoomEvents.toRoom(server, room.get("id"), "box_rain", RoomEvents.data(RoomEvents.fields("user_id", box.get("user_id"),
                        "box_id", box.get("box_id"), "target", box.get("target"), "box_price", price)));
                RoomEvents.toRoom(server, room.get("id"), "countdown_box_rain", RoomEvents.data(RoomEvents.fields("res", waitingBoxes(server, room.get("id"), ""))));
            });
            RoomEvents.later(BOX_COUNTDOWN + RAIN_SECONDS, () -> boxResult(server, store, box));
            return null;
        });
        server.get(API + "mystery_box/get_countdown_box_info", request -> {
            Map<String, Object> room = PartyRoutes.room(store, request);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("res", waitingBoxes(server, room.get("id"), request.userId()));
            return data;
        });
        server.get(API + "mystery_box/click_box", request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> box = store.boxes.get(request.param("box_id", ""));
            if (box == null || !request.param("party_id", "").equals(box.get("party_id"))) throw new BackendServer.ApiError(-1, "No such box");
            mayTake(store, box, me, "box");
            Map<String, Object> gift;
            synchronized (box) {
                List<Map<String, Object>> gifts = (List<Map<String, Object>>) box.get("gifts");
                List<Map<String, Object>> claimed = (List<Map<String, Object>>) box.get("claimed");
                if (Store.number(box.get("start_ts")) > System.currentTimeMillis() / 1000) throw new BackendServer.ApiError(-1, "The box rain has not started");
                if (box.containsKey("ended") || gifts.isEmpty()) throw new BackendServer.ApiError(-1, "The box is gone");
                if (claimed.stream().anyMatch(item -> me.get("user_id").equals(item.get("user_id")))) throw new BackendServer.ApiError(-1, "You have opened this box");
                gift = gifts.remove(store.random.nextInt(gifts.size()));
                claimed.add(RoomEvents.fields("user_id", me.get("user_id"), "gift", gift));
            }
            Store.toBag(me, gift.get("id"), 1);
            return RoomEvents.fields("real_price", gift.get("price"), "thumbnail", gift.get("thumbnail"));
        });
        // The box pages that party_treasure_box_url and party_mystery_box_url name (the room's menu opens them with the
        // room's party_id): they ask this server with the session that the app's bridge (LitBridge.getQueryParam) gives.
        server.get("party/treasure_box", request -> boxPage("Treasure box", "<button onclick=\"ask('party_box/switch', 'POST', {open: 1})\">Open the box</button>"
                + "<button onclick=\"ask('party_box/switch', 'POST', {open: 0})\">Close the box</button>", ""));
        StringBuilder sendButtons = new StringBuilder();
        for (long price : BOX_PRICES) {
            sendButtons.append("<button onclick=\"ask('mystery_box/send_box', 'POST', {box_price: ").append(price).append("})\">Send a box of ")
                    .append(price).append(" diamonds</button>");
        }
        server.get("party/mystery_box", request -> boxPage("Mystery box", sendButtons.toString(),
                "ask('mystery_box/get_countdown_box_info', 'GET', {}, d => d.res.length ? d.res.length + ' boxes wait in this room' : 'No box in this room now');"));
        // The treasure box: the host opens or closes it (the box page of party_treasure_box_url); while it is open the
        // room's gifts raise its score (raiseBox), and each level it reaches can be opened once by each member for a
        // buff card of that level (wealth on odd levels, charisma on even ones).
        server.post(API + "party_box/switch", request -> {
            Map<String, Object> room = PartyRoutes.hosted(store, request);
            Map<String, Object> box = box(room);
            boolean open = request.intParam("open", 1) == 1;
            synchronized (room) {
                if (open && !Boolean.TRUE.equals(box.get("is_box_open"))) box.put("cycle", Store.number(box.get("cycle")) + 1);
                box.put("is_box_open", open);
                box.put("level_up", false);
            }
            RoomEvents.toRoom(server, room.get("id"), open ? "open_party_box" : "close_party_box", RoomEvents.data(RoomEvents.fields(
                    "user_info", RoomEvents.user(server, request.me()), "party_box_info", box)));
            return box;
        });
        server.post(API + "party_box/settlement", request -> {
            Map<String, Object> room = PartyRoutes.room(store, request);
            Map<String, Object> box = box(room);
            int level = request.intParam("level", 0);
            String opening = PartyRoutes.virtualUid(request.me()) + "/" + request.param("cycle", "") + "/" + level;
            synchronized (room) {
                if (level < 1 || level > Store.number(box.get("level")) || !String.valueOf(box.get("cycle")).equals(request.param("cycle", ""))) {
                    throw new BackendServer.ApiError(-1, "This box is not ready");
                }
                if (!((Set<String>) room.computeIfAbsent("box_openings", key -> new HashSet<String>())).add(opening)) {
                    throw new BackendServer.ApiError(-1, "You have opened this box");
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("resource", null);
            data.put("buff", RoomEvents.fields("duration", 600 * level, "ratio", 1 + level / 10.0, "is_wealth", level % 2 == 1));
            return data;
        });
        // Heating cards: bought with diamonds, used on a room to put it forward for a while.
        server.get(PARTY + "card_choices", request -> {
            request.userId();
            return store.seedList("heating_cards");
        });
        server.post(PARTY + "buy_card", request -> {
            Map<String, Object> me = request.me();
            long num = Store.number(request.param("num", "0"));
            for (Map<String, Object> choice : store.seedList("heating_cards")) {
                if (Store.number(choice.get("num")) == num) {
                    store.spend(me, (int) Store.number(choice.get("price")), "Bought heating cards");
                    synchronized (me) {
                        me.put("heating_cards", Store.number(me.get("heating_cards")) + num);
                    }
                    return null;
                }
            }
            throw new BackendServer.ApiError(-1, "Choose a pack");
        });
        server.get(PARTY + "heating_card_detail", request -> {
            long held = Store.number(request.me().get("heating_cards"));
            List<Map<String, Object>> cards = new ArrayList<>();
            if (held > 0) {
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("num", held);
                card.put("expire_str", "");
                cards.add(card);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("res", cards);
            data.put("total_num", held);
            return data;
        });
        server.post(PARTY + "use_card", request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> room = PartyRoutes.room(store, request);
            long num = Math.max(1, Store.number(request.param("num", "1")));
            synchronized (me) {
                long held = Store.number(me.get("heating_cards"));
                if (held < num) throw new BackendServer.ApiError(-1, "You have no heating card");
                me.put("heating_cards", held - num);
            }
            synchronized (room) {
                room.put("heating", true);
                room.put("heating_cards_used", Store.number(room.get("heating_cards_used")) + num);
            }
            return null;
        });
        server.get(PARTY + "heating_room_detail", request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> room = PartyRoutes.room(store, request);
            Map<String, Object> using = new LinkedHashMap<>();
            using.put("num", Store.number(room.get("heating_cards_used")));
            using.put("exposure_num", 0);
            // One exposure a card, none used yet; a room with no card in use has no using_cards.
            using.put("total_exposure", Store.number(room.get("heating_cards_used")));
            Map<String, Object> tasks = new LinkedHashMap<>();
            // The heat room's tasks (unnamed.HeatRoomTasks): this week's check-ins, one heating card each.
            List<Map<String, Object>> days = new ArrayList<>();
            int process = 0;
            for (int i = 0; i < 7; i++) {
                boolean done = store.checkedIn(String.valueOf(me.get("user_id")), i);
                if (done) process++;
                days.add(Map.of("completed", done, "get_card", done, "card_nums", 1, "coins", "0"));
            }
            tasks.put("check_in", Map.of("complete_info", days, "process", process));
            tasks.put("consume", Map.of("complete_info", new ArrayList<>()));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("tasks", tasks);
            data.put("using_cards", Store.number(room.get("heating_cards_used")) > 0 ? using : null);
            data.put("left_card_num", Store.number(me.get("heating_cards")));
            data.put("get_card_num", 0);
            return data;
        });
        // Party matching: a match takes one of the user's match times (bought in packages) and finds an open room.
        server.get(PARTY + "get_party_match_info", request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> info = new LinkedHashMap<>((Map<String, Object>) me.getOrDefault("party_match_configuration", new LinkedHashMap<>()));
            info.putIfAbsent("age_st", 18);
            info.putIfAbsent("age_ed", 60);
            info.putIfAbsent("gender", 0);
            info.putIfAbsent("on_mic_num_st", 0);
            info.putIfAbsent("on_mic_num_ed", 9);
            info.put("left_match_times", Store.number(me.getOrDefault("party_match_times", store.seedInt("limits", "party_match_times"))));
            // The user's own room, empty when they host none (the fail dialog offers to create one then).
            Map<String, Object> own = PartyRoutes.ownRoom(store, PartyRoutes.virtualUid(me));
            info.put("party_id", own == null ? "" : own.get("id"));
            info.putIfAbsent("is_adult", Store.age(me) >= 18);
            info.putIfAbsent("match_by_other", false);
            info.putIfAbsent("single_user", false);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("party_match_info", info);
            data.put("big_gift_info", null);
            return data;
        });
        server.post(PARTY + "update_party_match_configuration", request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> configuration = new LinkedHashMap<>(request.body);
            me.put("party_match_configuration", configuration);
            return null;
        });
        server.get(PARTY + "party_match_process", request -> {
            Map<String, Object> me = request.me();
            synchronized (me) {
                long left = Store.number(me.getOrDefault("party_match_times", store.seedInt("limits", "party_match_times")));
                if (left <= 0) throw new BackendServer.ApiError(-1, "No match times left");
                List<Map<String, Object>> rooms = PartyRoutes.views(store, me);
                if (rooms.isEmpty()) throw new BackendServer.ApiError(-1, "No party is open now");
                me.put("party_match_times", left - 1);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("party_id", rooms.get(store.random.nextInt(rooms.size())).get("id"));
                return data;
            }
        });
        server.get(PARTY + "get_opportunity_package", request -> {
            request.userId();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("package_info", store.seedList("match_packages"));
            return data;
        });
        server.post(PARTY + "purchase_match_time_package", request -> {
            Map<String, Object> me = request.me();
            // The app posts the chosen package's place in the list (package_index).
            List<Map<String, Object>> packages = store.seedList("match_packages");
            int index = (int) Store.number(request.param("package_index", "-1"));
            if (index < 0 || index >= packages.size()) throw new BackendServer.ApiError(-1, "Choose a package");
            Map<String, Object> pack = packages.get(index);
            store.spend(me, (int) Store.number(pack.get("coin_num")), "Bought party match times");
            synchronized (me) {
                me.put("party_match_times", Store.number(me.getOrDefault("party_match_times", store.seedInt("limits", "party_match_times")))
                        + Store.number(pack.get("match_times")));
            }
            return null;
        });
        server.get(API + "lucky_restaurant/get_game_party", request -> {
            List<Map<String, Object>> rooms = PartyRoutes.views(store, request.me());
            if (rooms.isEmpty()) throw new BackendServer.ApiError(-1, "No party is open now");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("party_id", rooms.get(store.random.nextInt(rooms.size())).get("id"));
            return data;
        });
        // The redemption store takes green diamonds (from daily tasks) and puts the item in the bag.
        server.post(API + "app_daily_task/redeem_resource", request -> {
            Map<String, Object> me = request.me();
            for (Map<String, Object> item : store.seedList("redemption_store")) {
                if (!request.param("resource_id", "").equals(item.get("resource_id"))) continue;
                synchronized (me) {
                    long green = Store.number(me.get("green_diamonds"));
                    long price = Store.number(item.get("green_diamond_price"));
                    if (green < price) throw new BackendServer.ApiError(-1, "Not enough green diamonds");
                    me.put("green_diamonds", green - price);
                    Store.toBag(me, item.get("resource_id"), Store.number(item.get("num")));
                    Map<String, Object> record = new LinkedHashMap<>();
                    record.put("create_time", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                    record.put("resource_name", item.get("name"));
                    record.put("resource_type", item.get("resource_type"));
                    ((List<Object>) me.computeIfAbsent("redemptions", key -> new ArrayList<>())).add(0, record);
                }
                return null;
            }
            throw new BackendServer.ApiError(-1, "No such item");
        });
        server.get(API + "app_daily_task/get_redemption_record", request -> {
            List<Map<String, Object>> records = (List<Map<String, Object>>) request.me().getOrDefault("redemptions", new ArrayList<>());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("record_info_list", SocialRoutes.pageOf(records, request, "page_num", "page_size"));
            return data;
        });
        // Party avatars: the seed's choices and photos the user uploaded; the one chosen is the virtual avatar.
        server.get(API + "virtual_user/get_avatars", request -> {
            request.userId();
            return store.seedMap("party_avatars").getOrDefault("choices", new ArrayList<>());
        });
        server.get(API + "avatar/get_avatar_list", request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("avatar_list", me.getOrDefault("avatar_list", new ArrayList<>()));
            return data;
        });
        server.post(API + "avatar/change_avatar", request -> {
            Map<String, Object> me = request.me();
            String fileId = request.param("fileid", "");
            if (fileId.isEmpty()) throw new BackendServer.ApiError(-1, "Choose an avatar");
            Map<String, Object> avatar = new LinkedHashMap<>();
            avatar.put("avatar_type", request.intParam("avatar_type", 0));
            avatar.put("fileid", fileId);
            avatar.put("expire_ts", 0);
            synchronized (me) {
                List<Object> list = (List<Object>) me.computeIfAbsent("avatar_list", key -> new ArrayList<>());
                list.removeIf(item -> item instanceof Map && fileId.equals(((Map<String, Object>) item).get("fileid")));
                list.add(0, avatar);
                me.put("virtual_avatar", fileId);
                // Others see the kind of avatar the user wears (3: an AI avatar; the preview offers one of their own).
                me.put("avatar_type", avatar.get("avatar_type"));
            }
            return null;
        });
        server.get(API + "virtual_user/is_avatar_ready", request -> {
            Map<String, Object> me = request.me();
            Map<String, Object> data = new LinkedHashMap<>();
            // An avatar made for the user (status 3) and not yet told of, nor shown by the factory: its photo and the avatar, once.
            synchronized (me) {
                Object made = me.get("manga_avatar");
                Object product = made instanceof Map ? ((Map<?, ?>) made).get("product_id") : null;
                if (product != null && Store.number(me.getOrDefault("avatar_status", 1)) == 3 && !product.equals(me.get("avatar_ready_told"))) {
                    me.put("avatar_ready_told", product);
                    data.put("need_notify", true);
                    data.put("fileid", ((Map<?, ?>) made).get("raw_fileid"));
                    data.put("virtual_avatar", ((Map<?, ?>) made).get("fileid"));
                    return data;
                }
            }
            data.put("need_notify", false);
            data.put("fileid", me.getOrDefault("virtual_avatar", ""));
            data.put("virtual_avatar", me.getOrDefault("virtual_avatar", ""));
            return data;
        });
        // Offers shown to a user who has not paid: the lucky bag and the small gift pack may each pop up once (its
        // time starts then); an empty bag says no popup now. The newcomer benefits come from the seed.
        server.get(API + "recharge/unpay_lucky_bags_allow_popup", request -> luckyBag(store, request.me(), "unpay_lucky_bags", true));
        server.get(API + "recharge/small_gift_pack_allow_popup", request -> luckyBag(store, request.me(), "small_gift_pack", true));
        server.get(API + "virtual_account/newcomers_benefits", request -> {
            request.userId();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("benefits", store.seedList("newcomer_benefits"));
            data.put("party_id", null);
            return data;
        });
        server.post(API + "party_banner/share_activity", request -> {
            store.did(request.userId(), "share_activity");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("jump_url", "");
            data.put("pic_id", "");
            // A share to a party member (is_group: target_user_id is their virtual uid) goes to the pair's chat.
            String target = request.param("target_user_id", "");
            data.put("group_id", PartyRoutes.byVirtualUid(store, target) == null ? "" : "v" + SocialRoutes.groupId(PartyRoutes.virtualUid(request.me()), target));
            return data;
        });
    }

    /**
     * The user's bag of this name (the seed's lucky_bags rewards, over the seed's hours from its popup), or for a popup
     * that was shown before an empty bag; for the room's reopen infos (popup false) the running bag, else null.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> luckyBag(Store store, Map<String, Object> user, String name, boolean popup) {
        Map<String, Object> seed = store.seedMap("lucky_bags");
        long now = System.currentTimeMillis() / 1000;
        Object started = user.get(name + "_popup_ts");
        if (started == null && popup) user.put(name + "_popup_ts", now);
        long end = (started == null ? now : Store.number(started)) + Store.number(seed.get("hours")) * 3600;
        boolean running = popup ? started == null : started != null && end > now;
        if (!running && !popup) return null;
        List<Map<String, Object>> rewards = new ArrayList<>();
        for (Map<String, Object> item : running ? (List<Map<String, Object>>) seed.get(name) : List.<Map<String, Object>>of()) {
            Map<String, Object> reward = new LinkedHashMap<>(item);
            Map<String, Object> resource = null;
            for (String kind : new String[] {"gifts", "dressups"}) {
                for (Map<String, Object> known : store.seedList(kind)) {
                    if (known.get("id").equals(item.get("resource_id"))) resource = known;
                }
            }
            reward.put("resource_info", resource == null ? null : RoomEvents.fields("r_id", resource.get("id"), "name", resource.get("name"),
                    "price", resource.get("price"), "thumbnail", resource.get("thumbnail"), "fileid", resource.getOrDefault("fileid", ""),
                    "resource_type", resource.get("resource_type"), "md5", "", "fly_mic_fileid", "", "fly_mic_type", 0));
            rewards.add(reward);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count_down_left_seconds", running ? end - now : 0);
        data.put("count_down_end_time", running ? end * 1000 : 0);
        data.put("rewards_info", rewards);
        return data;
    }

    /** A room's treasure box as PartyBoxInfo reads it; closed at level 0 until its host opens it. */
    @SuppressWarnings("unchecked")
    /** A box page: its title, buttons, and a script to run first; ask() calls the API for the page's room and shows the answer. */
    private static BackendServer.Page boxPage(String title, String buttons, String first) {
        return new BackendServer.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + buttons + "<p id=\"status\"></p><script>"
                + "const party = new URLSearchParams(location.search).get('party_id') || '';"
                + "const sid = typeof LitBridge === 'undefined' ? '' : JSON.parse(LitBridge.getQueryParam()).sid;"
                + "function ask(path, method, body, done) {"
                + " const query = '?sid=' + sid + (method === 'GET' ? '&party_id=' + party : '');"
                + " fetch('/" + API + "' + path + query, method === 'GET' ? {} : {method: method, headers: {'Content-Type': 'application/json'},"
                + " body: JSON.stringify(Object.assign({party_id: party}, body))}).then(r => r.json()).then(r => {"
                + " document.getElementById('status').textContent = r.success ? (done ? done(r.data) : 'Done') : r.message; }); }"
                + first + "</script></body></html>");
    }

    /** The room's coins rains still counting down (CountDownCoinsRainModel), as countdown_coins_rain gives them to the room. */
    private static List<Map<String, Object>> waitingRains(BackendServer server, Object partyId) {
        return waiting(server, server.store.rains.values(), partyId, "", "grabbed", "left");
    }

    /** The room's boxes still counting down, as CountDownBoxRainModel reads them. */
    private static List<Map<String, Object>> waitingBoxes(BackendServer server, Object partyId, String viewerId) {
        return waiting(server, server.store.boxes.values(), partyId, viewerId, "gifts", "claimed");
    }

    /** A room's rains or boxes still counting down, without their hidden parts, with the time left and their sender as the viewer sees them. */
    private static List<Map<String, Object>> waiting(BackendServer server, Collection<Map<String, Object>> prizes, Object partyId, String viewerId, String... hidden) {
        long now = System.currentTimeMillis() / 1000;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> prize : prizes) {
            if (!partyId.equals(prize.get("party_id")) || Store.number(prize.get("start_ts")) <= now) continue;
            Map<String, Object> item = new LinkedHashMap<>(prize);
            for (String key : hidden) item.remove(key);
            item.put("now", now);
            item.put("remain_time", Store.number(prize.get("start_ts")) - now);
            item.put("user_info", server.store.view(viewerId, server.store.users.get(String.valueOf(prize.get("user_id")))));
            out.add(item);
        }
        return out;
    }

    /** At the rain's end the room sees who took which gift of the box and what was left in it (BoxRainResultModel). */
    @SuppressWarnings("unchecked")
    private static void boxResult(BackendServer server, Store store, Map<String, Object> box) {
        List<Object> claimed = new ArrayList<>();
        Map<Object, Map<String, Object>> unclaimed = new LinkedHashMap<>();
        int total;
        synchronized (box) {
            box.put("ended", true);
            for (Map<String, Object> item : (List<Map<String, Object>>) box.get("claimed")) {
                Map<String, Object> gift = (Map<String, Object>) item.get("gift");
                claimed.add(RoomEvents.fields("real_price", gift.get("price"), "user_info", RoomEvents.user(server, store.users.get(String.valueOf(item.get("user_id")))),
                        "user_id", item.get("user_id"), "thumbnail", gift.get("thumbnail"), "valid_days", 0));
            }
            for (Map<String, Object> gift : (List<Map<String, Object>>) box.get("gifts")) {
                unclaimed.computeIfAbsent(gift.get("id"), id -> RoomEvents.fields("real_price", gift.get("price"), "num", 0L, "resource_id", id,
                        "valid_days", 0, "thumbnail", gift.get("thumbnail"), "resource_type", gift.get("resource_type"))).merge("num", 1L, (a, b) -> Store.number(a) + 1);
            }
            total = claimed.size() + ((List<Object>) box.get("gifts")).size();
        }
        RoomEvents.toRoom(server, box.get("party_id"), "box_rain_result", RoomEvents.data(RoomEvents.fields(
                "sender_user_info", RoomEvents.user(server, store.users.get(String.valueOf(box.get("user_id")))), "box_id", box.get("box_id"),
                "target", box.get("target"), "box_price", box.get("box_price"), "result", RoomEvents.fields("claimed", claimed,
                        "unclaimed", new ArrayList<>(unclaimed.values())), "total_resource_num", total)));
    }

    /**
     * Who may take from a coins rain or a mystery box (what): a user in its room whom its target names, as the room's app
     * pops the rain up (CoinsRainHandler): 0 all, 1 the room's followers, 2 the room's member group; the sender and the
     * host always.
     */
    @SuppressWarnings("unchecked")
    private static void mayTake(Store store, Map<String, Object> prize, Map<String, Object> me, String what) throws BackendServer.ApiError {
        String vid = PartyRoutes.virtualUid(me);
        Map<String, Object> room = PartyRoutes.member(store, String.valueOf(prize.get("party_id")), vid);
        long target = Store.number(prize.get("target"));
        if (target == 0 || me.get("user_id").equals(prize.get("user_id")) || vid.equals(room.get("host_id"))) return;
        if (target == 1 && !((Set<String>) room.get("followers")).contains(vid)) {
            throw new BackendServer.ApiError(-1, "Followers only: only the room's followers can take this " + what);
        }
        if (target == 2 && !((Set<String>) PartyGroupRoutes.group(store, String.valueOf(prize.get("party_id"))).get("members")).contains(vid)) {
            throw new BackendServer.ApiError(-1, "Members only: only the room's members can take this " + what);
        }
    }

    /** The room sees who grabbed what, once: when the last share is taken or when the rain ends. */
    @SuppressWarnings("unchecked")
    static void rainResult(BackendServer server, Store store, Map<String, Object> rain) {
        List<Object> result = new ArrayList<>();
        synchronized (rain) {
            if (rain.put("ended", true) != null) return;
            // Largest first: the room's "Top N lucky" shows the first three.
            List<Map.Entry<String, Object>> grabs = new ArrayList<>(((Map<String, Object>) rain.get("grabbed")).entrySet());
            grabs.sort((a, b) -> Long.compare(Store.number(b.getValue()), Store.number(a.getValue())));
            for (Map.Entry<String, Object> entry : grabs) {
                result.add(RoomEvents.fields("user_info", RoomEvents.user(server, store.users.get(entry.getKey())), "user_id", entry.getKey(),
                        "diamonds", String.valueOf(entry.getValue())));
            }
        }
        RoomEvents.toRoom(server, rain.get("party_id"), "coins_rain_result", RoomEvents.data(RoomEvents.fields(
                "sender_user_info", RoomEvents.user(server, store.users.get(String.valueOf(rain.get("user_id")))),
                "coins_rain_id", rain.get("coins_rain_id"), "result", result, "target", rain.get("target"),
                "diamonds", Store.number(rain.get("diamonds")))));
    }

    static Map<String, Object> box(Map<String, Object> room) {
        synchronized (room) {
            return (Map<String, Object>) room.computeIfAbsent("party_box", key -> RoomEvents.fields("is_box_open", false, "score", 0L,
                    "next_level_score", BOX_LEVEL_SCORE, "cycle", 0L, "level_up", false, "level", 0L, "upgrade_level_info", new ArrayList<>()));
        }
    }

    /**
     * A gift's diamonds raise the open box's score; each BOX_LEVEL_SCORE more reaches the next level (7 at most), and the
     * room is told (update_party_box_score, level_up when a level was reached).
     */
    static void raiseBox(BackendServer server, Map<String, Object> room, long diamonds) {
        Map<String, Object> box = box(room);
        Map<String, Object> info;
        synchronized (room) {
            if (!Boolean.TRUE.equals(box.get("is_box_open"))) return;
            long score = Store.number(box.get("score")) + diamonds;
            long level = Store.number(box.get("level"));
            long reached = Math.min(7, score / BOX_LEVEL_SCORE);
            box.put("score", score);
            box.put("level_up", reached > level);
            box.put("level", Math.max(level, reached));
            box.put("next_level_score", (Math.max(level, reached) + 1) * BOX_LEVEL_SCORE);
            info = new LinkedHashMap<>(box);
        }
        RoomEvents.toRoom(server, room.get("id"), "update_party_box_score", RoomEvents.data(info));
    }

    /** Counts a gift to a user of a room whose charisma counter runs; the room's seats then show the new scores. */
    @SuppressWarnings("unchecked")
    static void countCharm(BackendServer server, Map<String, Object> room, String senderVid, String targetVid, long diamonds) {
        Map<String, Object> counter = (Map<String, Object>) room.get("calculator");
        if (counter == null) return;
        synchronized (counter) {
            ((Map<String, Object>) counter.get("scores")).merge(targetVid, diamonds, (a, b) -> Store.number(a) + Store.number(b));
            Map<String, Object> givers = (Map<String, Object>) ((Map<String, Object>) counter.get("givers")).computeIfAbsent(targetVid, key -> new LinkedHashMap<>());
            givers.merge(senderVid, diamonds, (a, b) -> Store.number(a) + Store.number(b));
        }
        RoomEvents.micInfo(server, room);
    }

    /** A seat's charisma counter fields: its user's score while the counter runs (show_score makes the app redraw). */
    @SuppressWarnings("unchecked")
    static void seatScore(Map<String, Object> room, Map<String, Object> seat) {
        Map<String, Object> counter = (Map<String, Object>) room.get("calculator");
        seat.put("show_score", counter != null);
        if (counter == null) return;
        synchronized (counter) {
            seat.put("calculator_score", Store.number(((Map<String, Object>) counter.get("scores")).get(String.valueOf(seat.get("uid")))));
            seat.put("hat_file_id", seat.get("uid") != null && seat.get("uid").equals(hatWearer(counter)) ? HAT_FILE_ID : null);
        }
    }

    /** The hat championship's leader, who wears the hat: the first user with the top score; null in a plain counter. */
    @SuppressWarnings("unchecked")
    private static String hatWearer(Map<String, Object> counter) {
        if (!"hat_championship".equals(counter.get("charm_type"))) return null;
        Map<String, Object> scores = (Map<String, Object>) counter.get("scores");
        String leader = null;
        for (Map.Entry<String, Object> entry : scores.entrySet()) {
            if (leader == null || Store.number(entry.getValue()) > Store.number(scores.get(leader))) leader = entry.getKey();
        }
        return leader;
    }

    /** The number bomb as BombNumberHandler reads it (BombNumberInfo): range, players, whose guess it was. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> bombInfo(BackendServer server, Map<String, Object> game, Long guess, boolean hit) {
        Map<String, Object> info = RoomEvents.fields("timing_gap", BOMB_TIMING_GAP, "is_waiting_range", false,
                "start_virtual_user_id", game.get("starter"), "start_virtual_user_info", RoomEvents.virtualUser(server, game.get("starter")),
                "left", game.get("left"), "right", game.get("right"), "curr_player_idx", game.get("turn"),
                "all_player_virtual_user_info", game.get("players"), "force", false, "hit_target", hit, "guess_number", guess == null ? 0 : guess);
        return info;
    }

    /** The counter's ranking, highest score first, of the users the server knows; a hat championship's first wears the hat. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> ranking(Store store, String viewerId, Map<String, Object> counter) {
        List<Map<String, Object>> ranks = new ArrayList<>();
        synchronized (counter) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) counter.get("scores")).entrySet()) {
                ranks.add(rank(store, viewerId, entry.getKey(), entry.getValue()));
            }
        }
        ranks.removeIf(rank -> rank.get("user_info") == null);
        ranks.sort((a, b) -> Long.compare(Store.number(b.get("score")), Store.number(a.get("score"))));
        if (!ranks.isEmpty() && "hat_championship".equals(counter.get("charm_type"))) ranks.get(0).put("hat_file_id", HAT_FILE_ID);
        return ranks;
    }

    /** The charisma counter as CharismaCounterHandler reads it: switch, who switched it, the ranking and the times. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> counterEvent(BackendServer server, Map<String, Object> room, int on, Map<String, Object> by) {
        Map<String, Object> counter = (Map<String, Object>) room.get("calculator");
        List<Map<String, Object>> ranks = new ArrayList<>();
        Map<String, Object> time = null;
        if (counter != null) {
            ranks = ranking(server.store, "", counter);
            time = RoomEvents.fields("now", System.currentTimeMillis() / 1000, "calculator_start_ts", counter.get("start"),
                    "calculator_duration_ts", counter.get("duration"), "charm_type", counter.get("charm_type"));
        }
        return RoomEvents.data(RoomEvents.fields("switch", on, "user_info", RoomEvents.user(server, by),
                "rank_info", on == 1 ? null : ranks, "time_info", time));
    }

    private static Map<String, Object> rank(Store store, String viewer, String vid, Object score) {
        Map<String, Object> user = PartyRoutes.byVirtualUid(store, vid);
        Map<String, Object> rank = new LinkedHashMap<>();
        rank.put("user_info", user == null ? null : store.view(viewer, user));
        rank.put("score", score);
        rank.put("hat_file_id", null);
        return rank;
    }

    private static Map<String, Object> manager(Store store, BackendServer.Request request) throws BackendServer.ApiError {
        Map<String, Object> room = PartyRoutes.room(store, request);
        if (!PartyRoutes.manages(room, PartyRoutes.virtualUid(request.me()))) {
            throw new BackendServer.ApiError(-162, "Only the host and admins can do this");
        }
        return room;
    }
}
