// Part of the stand-in for the app's backend (see BackendServer): the home screen (OfoApiService and the home parts of
// SnsApi): settings and configurations (from the seed), recommend and the category lists (other users of the store by
// the filters the user saved: gender, age range, country), tags, report reasons, spam words, super like products,
// banners, the party lists of the chat tab and the web resources to prefetch (PrefetchApi).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeRoutes {
    private static final String API = "api/sns/v1/ofo/";

    static void register(BackendServer server) {
        Store store = server.store;
        // A card shown (with the picture the user reached) and a picture viewed count as impressions of its user.
        server.post(API + "user/send_card", request -> {
            request.userId();
            store.impressions.computeIfAbsent(request.param("user_id", ""), id -> new java.util.concurrent.CopyOnWriteArrayList<>())
                    .add(System.currentTimeMillis() / 1000);
            return null;
        });
        server.post(API + "user/picture_view", request -> {
            request.userId();
            store.impressions.computeIfAbsent(request.param("target_user_id", request.param("user_id", "")),
                    id -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(System.currentTimeMillis() / 1000);
            return null;
        });
        // Read by ConfigCache (top-level keys) and AsrConfig (the "asr" object); before sign-in too.
        server.get(API + "home/settings", request -> {
            Map<String, Object> data = new LinkedHashMap<>(store.seedMap("settings"));
            // The feedback page (FeedbackActivity) is served here: a form that posts to feedback/submit.
            for (String key : new String[] {"feedback_url", "knok_feedback_url", "deer_feedback_url"}) {
                if ("".equals(data.get(key))) data.put(key, server.baseUrl() + "feedback");
            }
            // The terms of use and the privacy policy (the login screen's links, the party settings' rows), and the
            // community guidelines (the settings' and the party settings' rows).
            for (String key : new String[] {"terms_user_url", "privacy_policy_url"}) {
                if ("".equals(data.get(key))) data.put(key, server.baseUrl() + "setting/" + key.replace("_url", ""));
            }
            for (String key : new String[] {"ofo_community_guideline_url", "deer_community_guideline_url"}) {
                if ("".equals(data.get(key))) data.put(key, server.baseUrl() + "setting/community_guideline");
            }
            // The room's box pages (PartyGameRoutes).
            for (String box : new String[] {"treasure_box", "mystery_box"}) {
                if ("".equals(data.get("party_" + box + "_url"))) data.put("party_" + box + "_url", server.baseUrl() + "party/" + box);
            }
            return data;
        });
        server.get("feedback", request -> new BackendServer.Page("<!DOCTYPE html><html><body><h3>Feedback</h3>"
                + "<form method=\"post\" action=\"feedback/submit\"><textarea name=\"content\"></textarea>"
                + "<button type=\"submit\">Send</button></form></body></html>"));
        server.get("setting/terms_user", request -> new BackendServer.Page("<!DOCTYPE html><html><body><h3>Terms of Use</h3>"
                + "<p>Be kind to the people you meet here, and keep what you share lawful and your own.</p></body></html>"));
        server.get("setting/privacy_policy", request -> new BackendServer.Page("<!DOCTYPE html><html><body><h3>Privacy Policy</h3>"
                + "<p>Your profile shows what you choose to share; your switches decide who sees your party status.</p></body></html>"));
        server.get("setting/community_guideline", request -> new BackendServer.Page("<!DOCTYPE html><html><body><h3>Community Guidelines</h3>"
                + "<p>Treat everyone with respect: no harassment, hate or threats, no nudity or spam, and no one under 18.</p></body></html>"));
        server.post("feedback/submit", request -> {
            store.feedback.add(request.param("content", ""));
            return new BackendServer.Page("<!DOCTYPE html><html><body><p>Thank you</p></body></html>");
        });
        server.get(API + "home/strategy_settings", request -> {
            Map<String, Object> data = new LinkedHashMap<>(store.seedMap("strategy_settings"));
            Map<String, Object> register = new LinkedHashMap<>();
            register.put("need", store.seedList("needs"));
            register.put("interest", allTags(store));
            register.put("relationship_goal", store.seedList("relationship_goals"));
            register.put("enable_aptitudes", !store.seedList("aptitudes").isEmpty());
            register.put("aptitudes", store.seedList("aptitudes"));
            data.put("register_data", register);
            return data;
        });
        server.get(API + "home/fetch_variable_configurations", request -> store.seedMap("variable_configurations"));
        server.get(API + "home/report_choice", request -> store.seedMap("report_reasons"));
        server.get(API + "home/spam_words", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            Object words = store.seedMap("spam_words").get(request.param("word_type", "spam_word"));
            data.put("spam_words", words == null ? new ArrayList<>() : words);
            return data;
        });
        server.get(API + "user/recommend", request -> {
            String me = request.userId();
            int num = request.intParam("num", request.intParam("force_num", 20));
            return shown(store, me, Store.page(candidates(store, me, null), 0, num));
        });
        server.get(API + "user/recommend_with_party", request -> {
            String me = request.userId();
            Map<String, Object> data = new LinkedHashMap<>();
            // A page leaves out who an earlier one handed out (still on the app's stack until swiped), until the app asks afresh or starts again.
            java.util.Set<String> handedOut = store.set(store.handedOut, me);
            boolean afresh = "true".equals(request.param("cold_boot", ""));
            if (afresh) handedOut.clear();
            List<Map<String, Object>> users = candidates(store, me, null);
            users.removeIf(user -> handedOut.contains(String.valueOf(user.get("user_id"))));
            users = Store.page(users, 0, request.intParam("num", 20));
            users.forEach(user -> handedOut.add(String.valueOf(user.get("user_id"))));
            if (users.size() > 2) store.cardCache.putIfAbsent(me, java.util.Arrays.asList(String.valueOf(users.get(0).get("user_id")), String.valueOf(users.get(1).get("user_id"))));
            data.put("user_info_list", shown(store, me, users));
            List<Map<String, Object>> rooms = PartyRoutes.views(store, request.me());
            // A room an earlier page handed out is left out too: the stack shows each room's card once.
            java.util.Set<String> roomsOut = store.set(store.handedOutRooms, me);
            if (afresh) roomsOut.clear();
            rooms.removeIf(room -> !roomsOut.add(String.valueOf(room.get("id"))));
            // A room card listens in as soon as it shows: it joins the room's voice and signalling with these tokens.
            String vid = PartyRoutes.virtualUid(request.me());
            int slot = 0;
            for (Map<String, Object> room : rooms) {
                // Every live room gets a card slot: a room that names none comes after every few users.
                if (room.get("slide_card_insert_info") == null) room.put("slide_card_insert_info", java.util.Collections.singletonMap("position", ++slot * 4));
                room.put("rtc_token", "rtc:" + vid + ":" + store.newToken());
                room.put("rtm_token", "rtm:" + vid + ":" + store.newToken());
            }
            data.put("party_info_list", rooms);
            return data;
        });
        server.get(API + "user/filter_recommend", request -> {
            String me = request.userId();
            List<Map<String, Object>> list = candidates(store, me, request.param("filter_type", ""));
            // The cursor counts the pages the app has fetched (OfoHomeModel.requestCount), num to a page.
            int from = Math.max(0, request.intParam("cursor", 0)) * request.intParam("num", 20);
            return shown(store, me, new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(list.size(), from + request.intParam("num", 20)))));
        });
        server.post(API + "user/slide_card_meet_party", request -> {
            request.me().put("slide_card_meet_party", request.param("party_id", request.param("room_id", "")));
            return null;
        });
        server.get(API + "get_super_like_products", request -> {
            request.userId();
            return store.seedList("super_like_products");
        });
        server.get(API + "purchase_super_like", request -> {
            Map<String, Object> user = request.me();
            int times = request.intParam("times", 0);
            Map<String, Object> product = null;
            for (Map<String, Object> item : store.seedList("super_like_products")) {
                if (Store.number(item.get("times")) == times) product = item;
            }
            if (product == null) throw new BackendServer.ApiError(-3, "No such product");
            store.spend(user, (int) Store.number(product.get("coins")));
            user.put("superlike_remaining_times", Store.number(user.get("superlike_remaining_times")) + times);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("remaining_times", user.get("superlike_remaining_times"));
            return data;
        });
        server.get(API + "home/cold_start", request -> {
            // Every start of the main screen asks this: the cards handed out before it and not swiped come again,
            // but for the two the app kept for this start and shows now (its card_cache).
            java.util.Set<String> handedOut = store.set(store.handedOut, request.userId());
            handedOut.clear();
            List<String> cached = store.cardCache.remove(request.userId());
            if (cached != null) handedOut.addAll(cached);
            store.set(store.handedOutRooms, request.userId()).clear();
            // Offered once: the recall is taken when the next start reads it.
            Object invite = request.me().remove("accident_leave_recall");
            if (invite == null) throw new BackendServer.ApiError(-3, "No room to rejoin");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("accident_leave_recall", invite);
            return data;
        });
        server.get(API + "im/record_unread_num", request -> {
            request.me().put("unread_count", request.intParam("unread_count", 0));
            return null;
        });
        server.get(API + "im/unsent_messages", request -> {
            Object messages = request.me().remove("unsent_messages");
            return messages == null ? new ArrayList<>() : messages;
        });
        server.get(API + "party/banner_activities", request -> banners(server, request));
        server.get(API + "party_banner/target_package/packages", request -> banners(server, request));
        // A room's banner page (the party list's popup opens a banner's url in the web view): its Join link is the
        // room's app link, which the web view hands to the app.
        server.get("party/banner", request -> {
            String id = request.param("party_id", "");
            return new BackendServer.Page("<!DOCTYPE html><html><body><h3>" + PartyRoutes.room(store, id).get("name") + "</h3>"
                    + "<a href=\"ofo://ofoproject/party/room?party_id=" + id + "\">Join</a></body></html>");
        });
        server.get(API + "party/chat_party_list", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", store.seedMap("titles").getOrDefault("chat_party_list", ""));
            data.put("parties_info", PartyRoutes.views(store, request.me()));
            return data;
        });
        server.get(API + "party/chat_party_list_card", request -> {
            List<Map<String, Object>> rooms = PartyRoutes.views(store, request.me());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", store.seedMap("titles").getOrDefault("chat_party_list", ""));
            data.put("has_next", request.intParam("page_num", 1) * request.intParam("page_size", 20) < rooms.size());
            data.put("parties_info", SocialRoutes.pageOf(rooms, request, "page_num", "page_size"));
            return data;
        });
        server.get(API + "user_tag/tags", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("class_v2", store.seedList("tag_classes"));
            data.put("count", allTags(store).size());
            data.put("relationship_goal", store.seedList("relationship_goals"));
            return data;
        });
        server.get(API + "user_tag/user_tags/{user_id}", request -> {
            request.userId();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("tags", store.user(request.param("user_id")).getOrDefault("tags", new ArrayList<>()));
            return data;
        });
        server.post(API + "user_tag/ensure_tags", request -> {
            List<String> ids = request.list("tag_ids");
            List<Map<String, Object>> tags = new ArrayList<>();
            for (Map<String, Object> tag : allTags(store)) {
                if (ids.contains(String.valueOf(tag.get("tag_id")))) tags.add(tag);
            }
            request.me().put("tags", tags);
            return null;
        });
        // PrefetchApi names its path by an annotation (ApiRoute) that doesn't say the method: both are answered.
        server.get(API + "resources/prefetch", request -> store.seedList("web_resources"));
        server.post(API + "resources/prefetch", request -> store.seedList("web_resources"));
    }

    /**
     * The other users the user may meet, by the filters the user saved (prefer_meet: "girl", "boy" or anyone;
     * prefer_age_range: "18-30" or "30+"; only_country), leaving out who the user already liked, passed, blocked
     * or reported and who blocked the user. A category (filter_type) narrows it: "near" within reach (else the same country), "same_goal" the user's relationship goal,
     * "online", "new" users, "like" those who like the user, else a tag id or a country code.
     */
    static List<Map<String, Object>> candidates(Store store, String me, String category) throws BackendServer.ApiError {
        Map<String, Object> self = store.user(me);
        String gender = String.valueOf(self.get("prefer_meet"));
        int[] ages = ageRange(String.valueOf(self.get("prefer_age_range")));
        String country = String.valueOf(self.getOrDefault("country", ""));
        boolean onlyCountry = Boolean.TRUE.equals(self.get("only_country")) || "true".equals(String.valueOf(self.get("only_country")));
        List<String> reported = new ArrayList<>();
        for (Map<String, Object> report : new ArrayList<>(store.reports)) {
            if (me.equals(report.get("reporter"))) reported.add(String.valueOf(report.getOrDefault("target_user_id", report.get("other_user_id"))));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> user : store.users.values()) {
            String id = String.valueOf(user.get("user_id"));
            if (id.equals(me) || store.has(store.follows, me, id) || store.has(store.dislikes, me, id) || store.has(store.blocks, me, id)
                    || store.has(store.blocks, id, me) || reported.contains(id) || !Boolean.TRUE.equals(user.get("finished_info"))) continue;
            if (("girl".equals(gender) || "boy".equals(gender)) && !gender.equals(user.get("gender"))) continue;
            int age = Store.age(user);
            if (age < ages[0] || age > ages[1]) continue;
            if (onlyCountry && !country.equals(user.get("country"))) continue;
            if (category != null && !category.isEmpty() && !inCategory(store, me, self, user, category)) continue;
            out.add(user);
        }
        out.sort((a, b) -> String.valueOf(a.get("user_id")).compareTo(String.valueOf(b.get("user_id"))));
        return out;
    }

    private static boolean inCategory(Store store, String me, Map<String, Object> self, Map<String, Object> user, String category) {
        switch (category) {
            case "near": return near(store, self, user);
            case "same_goal": return self.get("relationship_goal") instanceof Map && user.get("relationship_goal") instanceof Map
                    && String.valueOf(((Map<?, ?>) self.get("relationship_goal")).get("tag")).equals(String.valueOf(((Map<?, ?>) user.get("relationship_goal")).get("tag")));
            case "online": return Boolean.TRUE.equals(user.get("online"));
            case "new": return Store.number(user.get("create_time")) > System.currentTimeMillis() / 1000 - 7 * 86400;
            case "like": return store.has(store.follows, String.valueOf(user.get("user_id")), me);
            case "verified": return Boolean.TRUE.equals(user.get("certified"));
            default:
                if (category.equalsIgnoreCase(String.valueOf(user.get("country")))) return true;
                Object tags = user.get("tags");
                if (tags instanceof List) {
                    for (Object tag : (List<?>) tags) {
                        if (tag instanceof Map && category.equals(String.valueOf(((Map<?, ?>) tag).get("tag_id")))) return true;
                    }
                }
                Object goal = user.get("relationship_goal");
                return goal instanceof Map && category.equals(String.valueOf(((Map<?, ?>) goal).get("tag")));
        }
    }

    /** Near: both positions (user/upload_position) within the seed's near_km; a user without one, by country. */
    static boolean near(Store store, Map<String, Object> self, Map<String, Object> user) {
        if (self.get("latitude") == null || user.get("latitude") == null) return String.valueOf(self.get("country")).equals(user.get("country"));
        double lat1 = Math.toRadians(Double.parseDouble(String.valueOf(self.get("latitude")))), lat2 = Math.toRadians(Double.parseDouble(String.valueOf(user.get("latitude"))));
        double dLon = Math.toRadians(Double.parseDouble(String.valueOf(user.get("longitude"))) - Double.parseDouble(String.valueOf(self.get("longitude"))));
        double km = 6371 * Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon)));
        return km <= store.seedInt("limits", "near_km");
    }

    /** "18-30" gives 18..30, "30+" gives 30..200, anything else any age. */
    static int[] ageRange(String range) {
        try {
            if (range.contains("-")) {
                String[] parts = range.split("-");
                return new int[] {Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
            }
            if (range.endsWith("+")) return new int[] {Integer.parseInt(range.substring(0, range.length() - 1).trim()), 200};
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            // any age
        }
        return new int[] {0, 200};
    }

    /** The users as the viewer sees them; each counts one view (read by the boost result). */
    private static List<Map<String, Object>> shown(Store store, String me, List<Map<String, Object>> users) {
        long now = System.currentTimeMillis() / 1000;
        for (Map<String, Object> user : users) {
            store.impressions.computeIfAbsent(String.valueOf(user.get("user_id")), id -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(now);
        }
        return store.views(me, users);
    }

    private static List<Map<String, Object>> allTags(Store store) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> group : store.seedList("tag_classes")) {
            Object tags = group.get("tags");
            if (tags instanceof List) {
                for (Object tag : (List<?>) tags) {
                    @SuppressWarnings("unchecked") Map<String, Object> item = (Map<String, Object>) tag;
                    out.add(item);
                }
            }
        }
        return out;
    }

    private static Map<String, Object> banners(BackendServer server, BackendServer.Request request) throws BackendServer.ApiError {
        request.userId();
        String position = request.param("position", "");
        List<Map<String, Object>> res = new ArrayList<>();
        for (Map<String, Object> banner : server.store.seedList("banners")) {
            if (!position.equals(banner.get("position"))) continue;
            // A url without a scheme is a page of this server.
            Map<String, Object> copy = new LinkedHashMap<>(banner);
            if (!String.valueOf(copy.get("url")).contains(":")) copy.put("url", server.baseUrl() + copy.get("url"));
            res.add(copy);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("res", res);
        data.put("red_dote_version", 0);
        data.put("red_dot_info", new LinkedHashMap<>());
        return data;
    }
}
