// Part of the stand-in for the app's backend (see BackendServer): the smaller features: matching (MatchApi), the new
// user pack (StarterApi), Find My One cards (FindMyOneService), boost (BoostApi), batch follow (BatchFollowApi), the AI
// avatar (AvatarApi; the drawing engine is not rebuilt: the photo itself stands for the drawn avatar), on-mic
// expressions (AvatarAnimApi), rewarded ads (AdApi; the ads stand-in reports each finished ad to ad/ssv) and voice call tokens
// (VoiceCallApi). Paid steps take diamonds from the server's wallet, free times first.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FeatureRoutes {
    private static final String API = "api/sns/v1/ofo/";
    private static final String MATCH = "api/sns/v1/app/match/";
    private static final String STARTER = API + "party_banner/new_user_ice_break_pack/";

    @SuppressWarnings("unchecked")
    static void register(BackendServer server) {
        Store store = server.store;
        server.get(MATCH + "match_status", request -> {
            Map<String, Object> user = request.me();
            Map<String, Object> times = new LinkedHashMap<>();
            times.put("instant", Store.number(user.get("remaining_instant_match_times")));
            times.put("voice", Store.number(user.get("remaining_voice_match_times")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("remain_times", times);
            return data;
        });
        server.get(MATCH + "start_match", request -> {
            String me = request.userId();
            String type = request.param("match_type", "instant");
            Map<String, Object> user = request.me();
            String key = "voice".equals(type) ? "remaining_voice_match_times" : "remaining_instant_match_times";
            synchronized (store.matchQueue) {
                long left = Store.number(user.get(key));
                if (left > 0) user.put(key, left - 1); else store.spend(user, store.seedInt("prices", "match"));
                String requestId = store.newToken();
                String other = store.matchQueue.remove(type);
                if (other == null || other.equals(me)) {
                    store.matchQueue.put(type, me + " " + requestId);
                } else {
                    // Pair with the user waiting: one record both sides read by perform_match.
                    String[] waiting = other.split(" ");
                    Map<String, Object> record = new LinkedHashMap<>();
                    record.put("record_id", store.newToken());
                    record.put("channel_id", "match_" + record.get("record_id"));
                    record.put("match_type", type);
                    record.put("users", List.of(waiting[0], me));
                    record.put("request_ids", List.of(waiting[1], requestId));
                    record.put("expire_ts", System.currentTimeMillis() / 1000 + store.seedInt("limits", "match_time"));
                    store.matches.put(String.valueOf(record.get("record_id")), record);
                    // The match message (MatchMessage, a match_result) each side is due, sent through the IM relay a
                    // fifth of a second after this answer (the app takes a match message only once it holds its
                    // start_match answer, and stops waiting at its own match timeout); each side then asks
                    // perform_match for the match.
                    Object fromVirtualUid = store.user(waiting[0]).get("virtual_uid");
                    RoomEvents.laterMillis(200, () -> {
                        for (int i = 0; i < 2; i++) {
                            Map<String, Object> message = new LinkedHashMap<>();
                            message.put("record_id", record.get("record_id"));
                            message.put("request_id", ((List<?>) record.get("request_ids")).get(i));
                            message.put("type", "match_result");
                            message.put("from_v_uid", fromVirtualUid);
                            message.put("to_v_uid", user.get("virtual_uid"));
                            server.messages.im.send(new io.rong.imlib.standin.WireMessage(store.newToken(), 1, i == 0 ? waiting[0] : me,
                                    "135461", "MatchMessage", BackendServer.GSON.toJson(message).getBytes(java.nio.charset.StandardCharsets.UTF_8),
                                    System.currentTimeMillis(), null, null));
                        }
                    });
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("request_id", requestId);
                data.put("match_time", store.seedInt("limits", "match_time"));
                data.put("type", type);
                return data;
            }
        });
        server.get(MATCH + "stop_match", request -> {
            String me = request.userId();
            synchronized (store.matchQueue) {
                String waiting = store.matchQueue.get(request.param("match_type", "instant"));
                if (waiting == null || !waiting.startsWith(me + " ")) throw new BackendServer.ApiError(-333, "Not matching");
                store.matchQueue.remove(request.param("match_type", "instant"));
            }
            return null;
        });
        server.post(MATCH + "perform_match", request -> {
            String me = request.userId();
            Map<String, Object> record = match(store, request);
            if (record == null || !((List<?>) record.get("users")).contains(me)) throw new BackendServer.ApiError(-3, "This match has ended");
            List<?> users = (List<?>) record.get("users");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("channel_id", record.get("channel_id"));
            data.put("channel_type", record.get("match_type"));
            data.put("match_type", record.get("match_type"));
            data.put("other_user_info", store.view(me, store.user(String.valueOf(users.get(users.get(0).equals(me) ? 1 : 0)))));
            data.put("token", store.newToken());
            data.put("record_id", record.get("record_id"));
            data.put("expire_ts", record.get("expire_ts"));
            return data;
        });
        server.post(MATCH + "match_like", request -> {
            String me = request.userId();
            Map<String, Object> record = store.matches.get(request.param("record_id", ""));
            if (record == null || !((List<?>) record.get("users")).contains(me)) throw new BackendServer.ApiError(-3, "This match has ended");
            for (Object id : (List<?>) record.get("users")) {
                if (!me.equals(id)) store.set(store.follows, me).add(String.valueOf(id));
            }
            return null;
        });
        server.get("api/sns/v1/app/data/party_invitation_pull", request -> {
            Object invite = request.me().remove("party_invitation");
            if (invite == null) throw new BackendServer.ApiError(-3, "No invitation");
            return invite;
        });

        server.get(STARTER + "get_task_list", request -> {
            Map<String, Object> user = request.me();
            List<Map<String, Object>> days = new ArrayList<>();
            for (Map<String, Object> day : store.seedList("starter_tasks")) {
                Map<String, Object> copy = new LinkedHashMap<>(day);
                List<Map<String, Object>> tasks = new ArrayList<>();
                for (Object item : (List<?>) day.getOrDefault("task", new ArrayList<>())) {
                    @SuppressWarnings("unchecked") Map<String, Object> task = new LinkedHashMap<>((Map<String, Object>) item);
                    long done = Store.number(progress(user).get(String.valueOf(task.get("task_id"))));
                    task.put("current_complete_times", done);
                    task.put("show_current_complete_times", done);
                    task.put("claimed_flag", claimed(user).contains(task.get("task_id")));
                    task.put("enable_claim_reward", done >= Store.number(task.get("need_complete_times")) && !claimed(user).contains(task.get("task_id")));
                    tasks.add(task);
                }
                copy.put("task", tasks);
                days.add(copy);
            }
            return days;
        });
        server.get(STARTER + "claim_complete_task_reward", request -> {
            Map<String, Object> user = request.me();
            String taskId = request.param("task_id", "");
            Map<String, Object> task = null;
            for (Map<String, Object> day : store.seedList("starter_tasks")) {
                for (Object item : (List<?>) day.getOrDefault("task", new ArrayList<>())) {
                    if (taskId.equals(String.valueOf(((Map<?, ?>) item).get("task_id")))) {
                        @SuppressWarnings("unchecked") Map<String, Object> found = (Map<String, Object>) item;
                        task = found;
                    }
                }
            }
            if (task == null) throw new BackendServer.ApiError(-3, "No such task");
            if (claimed(user).contains(taskId)) throw new BackendServer.ApiError(-3, "Already claimed");
            if (Store.number(progress(user).get(taskId)) < Store.number(task.get("need_complete_times"))) {
                throw new BackendServer.ApiError(-3, "The task is not complete yet");
            }
            claimed(user).add(taskId);
            // Each reward goes into the bag as the bag routes keep items: the resource's id and its count.
            for (Object reward : (List<?>) task.getOrDefault("rewards", new ArrayList<>())) {
                Store.toBag(user, ((Map<?, ?>) reward).get("resource_id"), Store.number(((Map<?, ?>) reward).get("num")));
            }
            return null;
        });
        server.get(STARTER + "show_pack_info", request -> {
            Map<String, Object> user = request.me();
            long end = Store.number(user.get("create_time")) + store.seedInt("limits", "starter_pack_days") * 86400L;
            long now = System.currentTimeMillis() / 1000;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("countdown", Math.max(0, end - now));
            data.put("is_show", now < end);
            data.put("endTime", end);
            data.put("is_popup", Boolean.TRUE.equals(user.get("starter_popup_shown")));
            data.put("need_popup", now < end && !Boolean.TRUE.equals(user.get("starter_popup_shown")));
            return data;
        });
        server.get(STARTER + "mark_already_popup", request -> {
            request.me().put("starter_popup_shown", true);
            return null;
        });
        server.get(STARTER + "get_pack_list", request -> {
            Map<String, Object> user = request.me();
            List<Map<String, Object>> packs = new ArrayList<>();
            for (Map<String, Object> pack : store.seedList("starter_packs")) {
                Map<String, Object> copy = new LinkedHashMap<>(pack);
                copy.put("is_purchased", false);
                packs.add(copy);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pack_list", packs);
            data.put("countdown", Math.max(0, Store.number(user.get("create_time")) + store.seedInt("limits", "starter_pack_days") * 86400L
                    - System.currentTimeMillis() / 1000));
            return data;
        });

        server.get(API + "interact_card/recommend_list", request -> {
            String me = request.userId();
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> user : HomeRoutes.candidates(store, me, null)) {
                if (user.get("virtual_uid") == null || Boolean.FALSE.equals(user.get("card_is_show"))) continue;
                Map<String, Object> card = card(store, me, user);
                card.put("has_clicked_say_hi", store.has(store.sayHis, me, String.valueOf(user.get("user_id"))));
                cards.add(card);
            }
            return SocialRoutes.pageOf(cards, request, "page_num", "page_size");
        });
        server.get(API + "interact_card/get_now_state", request -> {
            String me = request.userId();
            Map<String, Object> user = store.user(request.param("target_real_user_id"));
            Map<String, Object> view = store.view(me, user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("now_party_id", user.get("now_party_id"));
            data.put("online", Boolean.TRUE.equals(user.get("online")));
            data.put("virtual_avatar", user.get("virtual_avatar"));
            data.put("userId", user.get("user_id"));
            data.put("is_friend", String.valueOf(view.get("is_friend")));
            return data;
        });
        server.get(API + "interact_card/say_hi", request -> {
            String other = String.valueOf(store.user(request.param("target_real_user_id")).get("user_id"));
            store.set(store.sayHis, request.userId()).add(other);
            return null;
        });
        server.get(API + "interact_card/get_card", request -> {
            Map<String, Object> user = request.me();
            Map<String, Object> data = card(store, request.userId(), user);
            data.put("has_card", user.get("virtual_uid") != null);
            data.put("is_show", !Boolean.FALSE.equals(user.get("card_is_show")));
            data.put("is_forbidden", Boolean.TRUE.equals(user.get("is_forbidden")));
            return data;
        });
        server.get(API + "interact_card/set_is_show", request -> {
            request.me().put("card_is_show", Boolean.parseBoolean(request.param("is_show", "true")));
            return null;
        });

        server.post(API + "user/boost_exposure", request -> {
            Map<String, Object> user = request.me();
            long left = Store.number(user.get("remaining_boost_times"));
            if (left > 0) user.put("remaining_boost_times", left - 1); else store.spend(user, store.seedInt("prices", "boost"));
            long now = System.currentTimeMillis() / 1000;
            Map<String, Object> boost = new LinkedHashMap<>();
            boost.put("boost_start_ts", now);
            boost.put("boost_end_ts", now + store.seedInt("limits", "boost_minutes") * 60L);
            boost.put("remaining_boost_times", user.get("remaining_boost_times"));
            boost.put("record_id", store.newToken());
            store.boosts.put(String.valueOf(boost.get("record_id")), boost);
            boost.put("user_id", user.get("user_id"));
            user.put("boost_info", boost);
            return boost;
        });
        server.get(API + "user/get_boost_exposure_result", request -> {
            String me = request.userId();
            Map<String, Object> boost = store.boosts.get(request.param("boost_id", ""));
            if (boost == null || !me.equals(boost.get("user_id"))) throw new BackendServer.ApiError(-3, "No such boost");
            long from = Store.number(boost.get("boost_start_ts"));
            long to = Store.number(boost.get("boost_end_ts"));
            int views = 0;
            for (long ts : store.impressions.getOrDefault(me, new ArrayList<>())) if (ts >= from && ts <= to) views++;
            int visitors = 0;
            for (Map<String, Object> visit : store.visits.getOrDefault(me, new LinkedHashMap<>()).values()) {
                if (Store.number(visit.get("last_visited_ts")) >= from) visitors++;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("requests_num", SocialRoutes.requests(store, me).size());
            data.put("visitors_num", visitors);
            data.put("views", views);
            return data;
        });
        server.get(API + "follow/batch_follow", request -> {
            String me = request.userId();
            Map<String, Object> user = request.me();
            List<Map<String, Object>> users = Store.page(HomeRoutes.candidates(store, me, null), 0, store.seedInt("limits", "batch_follow_num"));
            if (users.isEmpty()) throw new BackendServer.ApiError(-3, "No one to follow now");
            store.spend(user, store.seedInt("prices", "batch_follow"));
            for (Map<String, Object> other : users) store.set(store.follows, me).add(String.valueOf(other.get("user_id")));
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, Object>> infos = store.views(me, users);
            List<?> greetings = (List<?>) store.seed.getOrDefault("quick_greetings", new ArrayList<>());
            // Each followed user gets the batch's greeting, which the sending screen shows under the name.
            for (Map<String, Object> info : infos) {
                info.put("greeting", greetings.isEmpty() ? "" : String.valueOf(greetings.get(0)).replace("{nickname}", String.valueOf(info.getOrDefault("nickname", ""))));
            }
            data.put("user_infos", infos);
            data.put("cur_diamonds", user.get("diamonds"));
            return data;
        });

        server.get(API + "avatar/get_avatar_status", request -> {
            Map<String, Object> user = request.me();
            Map<String, Object> data = new LinkedHashMap<>();
            // 1: none made yet (the app opens the upload screen); 2 being drawn, 3 made.
            data.put("avatar_status", Store.number(user.getOrDefault("avatar_status", 1)));
            data.put("info", user.get("manga_avatar"));
            return data;
        });
        server.get(API + "avatar/manga_avatar_settings", request -> {
            Map<String, Object> user = request.me();
            Map<String, Object> data = new LinkedHashMap<>(store.seedMap("manga_avatar_settings"));
            data.put("in_v_club", Boolean.TRUE.equals(user.get("is_in_v_club")));
            data.put("ai_avatar_cards", Store.number(user.get("ai_avatar_cards")));
            return data;
        });
        server.post(API + "avatar/upload_photo", request -> {
            Map<String, Object> user = request.me();
            String raw = request.param("fileid", "");
            byte[] bytes = store.files.get(UploadRoutes.fileId(raw));
            if (!UploadRoutes.isImage(bytes)) throw new BackendServer.ApiError(-2, "Please upload a clear photo");
            // The price the upload screen shows: an AI avatar card when the user holds one, else the diamonds.
            long cards = Store.number(user.get("ai_avatar_cards"));
            if (cards > 0) user.put("ai_avatar_cards", cards - 1); else store.spend(user, (int) Store.number(store.seedMap("manga_avatar_settings").get("coins")), "AI avatar");
            String drawn = UploadRoutes.put(store, bytes);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("raw_fileid", raw);
            info.put("product_id", store.newToken());
            info.put("fileid", drawn);
            info.put("style", request.intParam("style", 0));
            user.put("manga_avatar", info);
            // 2: being drawn; a moment later it is made (3) and the user's device is told by the manga_avatar push.
            user.put("avatar_status", 2);
            RoomEvents.later(5, () -> {
                if (user.get("manga_avatar") != info) return;
                user.put("avatar_status", 3);
                Map<String, Object> push = new LinkedHashMap<>();
                push.put("type", "manga_avatar");
                push.put("avatar_status", "3");
                push.put("info", BackendServer.GSON.toJson(info));
                server.messages.push(String.valueOf(user.get("user_id")), push);
            });
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("fileid", raw);
            return data;
        });
        server.post(API + "avatar/send_ai_avatar_card", request -> {
            Map<String, Object> user = request.me();
            long cards = Store.number(user.get("ai_avatar_cards"));
            if (cards <= 0) throw new BackendServer.ApiError(-3, "No avatar cards left");
            user.put("ai_avatar_cards", cards - 1);
            return null;
        });
        server.get(API + "avatar/manga_avatar_history", request -> {
            @SuppressWarnings("unchecked") List<Map<String, Object>> history =
                    (List<Map<String, Object>>) request.me().getOrDefault("manga_avatar_history", new ArrayList<>());
            return SocialRoutes.pageOf(history, request, "page_num", "page_size");
        });
        server.post(API + "avatar/buy_manga_avatar", request -> {
            Map<String, Object> user = request.me();
            int days = request.intParam("days", 0);
            Map<String, Object> choice = null;
            for (Object item : (List<?>) store.seedMap("manga_avatar_settings").getOrDefault("choices", new ArrayList<>())) {
                if (Store.number(((Map<?, ?>) item).get("days")) == days) choice = new LinkedHashMap<>((Map<String, Object>) item);
            }
            if (choice == null) throw new BackendServer.ApiError(-3, "No such choice");
            Object info = user.get("manga_avatar");
            if (!(info instanceof Map)) throw new BackendServer.ApiError(-3, "Upload a photo first");
            store.spend(user, (int) Store.number(choice.get("price")));
            Map<String, Object> bought = new LinkedHashMap<>((Map<String, Object>) info);
            bought.put("product_id", request.param("product_id", store.newToken()));
            bought.put("expire_ts", System.currentTimeMillis() / 1000 + days * 86400L);
            @SuppressWarnings("unchecked") List<Object> history = (List<Object>) user.computeIfAbsent("manga_avatar_history", key -> new ArrayList<>());
            history.add(0, bought);
            user.put("virtual_avatar", bought.get("fileid"));
            return true;
        });
        server.post(API + "avatar/update_avatar_status", request -> {
            Map<String, Object> user = request.me();
            // The factory reports that the user saw the avatar just made (or failed), with its prices: the party tab's
            // review (virtual_user/is_avatar_ready) no longer offers it.
            Object made = user.get("manga_avatar");
            if (made instanceof Map && request.param("product_id", "").equals(String.valueOf(((Map<?, ?>) made).get("product_id")))) {
                user.put("avatar_ready_told", ((Map<?, ?>) made).get("product_id"));
                return null;
            }
            for (Object item : (List<?>) user.getOrDefault("manga_avatar_history", new ArrayList<>())) {
                Map<?, ?> bought = (Map<?, ?>) item;
                if (request.param("product_id", "").equals(String.valueOf(bought.get("product_id")))) {
                    if (Store.number(bought.get("expire_ts")) < System.currentTimeMillis() / 1000) throw new BackendServer.ApiError(-3, "This avatar has expired");
                    user.put("manga_avatar", bought);
                    user.put("virtual_avatar", bought.get("fileid"));
                    return null;
                }
            }
            throw new BackendServer.ApiError(-3, "No such avatar");
        });
        server.post(API + "virtual_user/like_avatar", request -> {
            String other = String.valueOf(avatarOwner(store, request.param("target_user_id", "")).get("user_id"));
            store.set(store.avatarLikes, request.userId()).add(other + " " + request.param("avatar", ""));
            return null;
        });
        server.post(API + "virtual_user/unlike_avatar", request -> {
            String other = String.valueOf(avatarOwner(store, request.param("target_user_id", "")).get("user_id"));
            store.set(store.avatarLikes, request.userId()).remove(other + " " + request.param("avatar", ""));
            return null;
        });
        server.get(API + "party/avatar_expressions", request -> {
            request.userId();
            return store.seedList("avatar_expressions");
        });
        server.post(API + "virtual_account/buy_mic_emoji", request -> {
            Map<String, Object> user = request.me();
            for (Map<String, Object> anim : store.seedList("avatar_expressions")) {
                if (request.param("resource_id", "").equals(String.valueOf(anim.get("r_id")))) {
                    store.spend(user, (int) Store.number(anim.get("price")));
                    return null;
                }
            }
            throw new BackendServer.ApiError(-3, "No such expression");
        });

        server.get(API + "ad/ad_conf", request -> {
            Map<String, Object> user = request.me();
            Map<String, Object> data = new LinkedHashMap<>(store.seedMap("ad_conf"));
            data.put("times_left", Math.max(0, Store.number(data.get("times_limit")) - Store.number(user.get("ads_watched"))));
            return data;
        });
        // The ad network's server-side verification of a rewarded ad that played to its reward (the ads stand-in calls it
        // as AdMob would), kept until the app's check takes it.
        List<Map<String, String>> adsCompleted = java.util.Collections.synchronizedList(new ArrayList<>());
        server.get(API + "ad/ssv", request -> {
            adsCompleted.add(Map.of("user_id", request.param("user_id", ""), "transaction_id", request.param("transaction_id", ""),
                    "ad_unit", request.param("ad_unit", "")));
            return null;
        });
        // One completed ad of the official messages' ad unit (settings ad_unit.officialRewarded) that names this user pays
        // ad_conf's coins, while times are left.
        server.get(API + "ad/check_completed", request -> {
            Map<String, Object> user = request.me();
            Object unit = ((Map<?, ?>) store.seedMap("settings").get("ad_unit")).get("officialRewarded");
            Map<String, String> completed;
            synchronized (adsCompleted) {
                completed = adsCompleted.stream().filter(ad -> ad.get("ad_unit").equals(unit))
                        .filter(ad -> ad.get("user_id").equals(String.valueOf(user.get("user_id")))).findFirst().orElse(null);
                adsCompleted.remove(completed);
            }
            if (completed == null) throw new BackendServer.ApiError(-3, "This ad was not completed");
            Map<String, Object> conf = store.seedMap("ad_conf");
            long watched = Store.number(user.get("ads_watched"));
            if (watched >= Store.number(conf.get("times_limit"))) throw new BackendServer.ApiError(-3, "No rewarded ads left");
            user.put("ads_watched", watched + 1);
            int coins = (int) Store.number(conf.get("coins"));
            store.receive(user, coins, "Rewarded ad");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("coins", coins);
            // the share of users who watched fewer ads
            data.put("exceeded_percent", store.users.values().stream().filter(u -> Store.number(u.get("ads_watched")) <= watched).count() * 100 / store.users.size());
            return data;
        });
        server.get(API + "party/voice_call_token", request -> {
            String me = request.userId();
            String other = String.valueOf(store.user(request.param("other_user_id")).get("user_id"));
            if (store.has(store.blocks, other, me) || store.has(store.blocks, me, other)) throw new BackendServer.ApiError(-701, "This user is not available");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("channel_name", SocialRoutes.groupId(me, other).replace("g_", "call_"));
            data.put("rtc_token", store.newToken());
            return data;
        });
    }

    /** The user whose avatar is liked: the party profile names them by virtual uid, other pages by user id. */
    private static Map<String, Object> avatarOwner(Store store, String id) throws BackendServer.ApiError {
        Map<String, Object> user = PartyRoutes.byVirtualUid(store, id);
        return user != null ? user : store.user(id);
    }

    /** The match of a record_id, else of a request_id. */
    private static Map<String, Object> match(Store store, BackendServer.Request request) {
        Map<String, Object> record = store.matches.get(request.param("record_id", ""));
        if (record != null) return record;
        for (Map<String, Object> candidate : store.matches.values()) {
            if (((List<?>) candidate.get("request_ids")).contains(request.param("request_id", ""))) return candidate;
        }
        return null;
    }

    /** A Find My One card: the real profile and its virtual (party avatar) side. */
    private static Map<String, Object> card(Store store, String me, Map<String, Object> user) {
        Map<String, Object> virtual = new LinkedHashMap<>();
        virtual.put("user_id", user.getOrDefault("virtual_uid", ""));
        virtual.put("nickname", user.getOrDefault("nickname", ""));
        virtual.put("avatar", user.getOrDefault("virtual_avatar", ""));
        virtual.put("age", Store.age(user));
        virtual.put("is_virtual", true);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("real_info", store.view(me, user));
        card.put("virtual_info", virtual);
        card.put("now_party_id", user.get("now_party_id"));
        card.put("is_in_vclub", Boolean.TRUE.equals(user.get("is_in_v_club")));
        return card;
    }

    /** Counts one more of the user's starter task (its progress, read by get_task_list and the claim); hands on the answer. */
    static Object starterDid(Store store, String userId, String taskId, Object answer) {
        Map<String, Object> user = store.users.get(userId);
        if (user != null) {
            Map<String, Object> progress = progress(user);
            synchronized (progress) {
                progress.put(taskId, Store.number(progress.get(taskId)) + 1);
            }
        }
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> progress(Map<String, Object> user) {
        return (Map<String, Object>) user.computeIfAbsent("starter_progress", key -> new LinkedHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> claimed(Map<String, Object> user) {
        return (List<Object>) user.computeIfAbsent("starter_claimed", key -> new ArrayList<>());
    }
}
