// Part of the stand-in for the app's backend (see BackendServer): sign-up and login (by phone; by the token of the
// Google or Facebook sign-in stand-ins), the signed-in user's profile and settings, and the wallet's balance.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountRoutes {
    /** The fields a profile needs before registration is finished. */
    private static final String[] REQUIRED = {"nickname", "gender", "birthdate"};

    static void register(BackendServer server) {
        Store store = server.store;
        server.post("api/sns/v1/ofo/get_sms_code", request -> {
            String phone = request.param("phone");
            if (phone == null || phone.isEmpty()) throw new BackendServer.ApiError(-3, "Please enter your phone number");
            String code = String.format("%04d", store.random.nextInt(10000));
            store.smsCodes.put(request.param("zone", "") + phone, code);
            System.out.println("backend: SMS code for +" + request.param("zone", "") + " " + phone + ": " + code);
            return new LinkedHashMap<>();
        });
        server.post("api/sns/v1/ofo/user/phone_login", request -> {
            String key = request.param("zone", "") + request.param("phone", "");
            String code = store.smsCodes.get(key);
            if (code == null || !code.equals(request.param("code"))) {
                throw new BackendServer.ApiError(-4, "The verification code is incorrect");
            }
            store.smsCodes.remove(key);
            return signIn(store, account(store, key));
        });
        // The sign-in services are stand-ins that the server can't ask: the token they hand out names the account.
        server.post("api/sns/v1/ofo/google_login", request -> signIn(store, account(store, "google:" + token(request))));
        server.post("api/sns/v1/ofo/user/facebook_login", request -> signIn(store, account(store, "facebook:" + token(request))));
        server.post("api/sns/v1/ofo/user/info", request -> {
            Map<String, Object> user = store.user(request.userId());
            for (Map.Entry<String, Object> entry : request.body.entrySet()) {
                if (!PROTECTED.contains(entry.getKey())) {
                    user.put(entry.getKey(), entry.getValue());
                }
            }
            if (request.body.get("photos_v2") instanceof List) {
                List<Object> photos = new ArrayList<>();
                for (Object photo : (List<?>) request.body.get("photos_v2")) {
                    if (photo instanceof Map && ((Map<?, ?>) photo).get("file_id") != null) photos.add(((Map<?, ?>) photo).get("file_id"));
                }
                user.put("photos", photos);
            }
            Object photos = user.get("photos");
            if (photos instanceof List && !((List<?>) photos).isEmpty()) user.put("avatar", ((List<?>) photos).get(0));
            user.put("age", Store.age(user));
            user.put("finished_info", finished(user));
            return self(user);
        });
        server.get("api/sns/v1/ofo/user/get_info/{target_user_id}", request -> {
            String me = request.userId();
            String target = request.param("target_user_id");
            if (!target.equals(me)) return store.view(me, store.user(target));
            return self(store.user(me));
        });
        server.get("api/sns/v1/ofo/user/get_diamonds", request -> {
            Map<String, Object> user = request.me();
            Map<String, Object> follow = new LinkedHashMap<>();
            follow.put("right_slides_everyday", store.seedInt("limits", "right_slides_everyday"));
            follow.put("remaining_times", Math.max(0, store.seedInt("limits", "right_slides_everyday") - store.set(store.follows, request.userId()).size()));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("everyday_login", 0);
            data.put("user_info", self(user));
            data.put("not_first_deleted_photo", false);
            data.put("follow", follow);
            return data;
        });
        // Fields the app sends to be kept on the profile, each saved as sent.
        save(server, "api/sns/v1/ofo/user/update_only_country");
        save(server, "api/sns/v1/ofo/user/update_loc_by_af");
        save(server, "api/sns/v1/ofo/user/choose_loc");
        save(server, "api/sns/v1/ofo/user/zodiac");
        save(server, "api/sns/v1/ofo/user/update_personal_data_completeness");
        save(server, "api/sns/v1/ofo/user/lark_to_feishu");
        // The position is kept, and the seed's place within near_km of it is where the user is ("Where I am").
        server.post("api/sns/v1/ofo/user/upload_position", request -> {
            Map<String, Object> user = request.me();
            for (Map<String, Object> place : store.seedList("places")) {
                if (HomeRoutes.near(store, request.body, place)) {
                    user.put("ip_city", place.get("city"));
                    user.put("ip_country", place.get("country"));
                }
            }
            user.put("latitude", request.body.get("latitude"));
            user.put("longitude", request.body.get("longitude"));
            return null;
        });
        save(server, "api/sns/v1/ofo/user/firebase_token");
        save(server, "api/sns/v1/ofo/user/report_push_reg_id");
        server.post("api/sns/v1/ofo/user/app_end", request -> {
            request.me().put("last_active_ts", System.currentTimeMillis() / 1000);
            // Ending the app while still in a room: the next start offers the room again (home/cold_start).
            Map<String, Object> room = PartyRoutes.roomOf(store, PartyRoutes.virtualUid(request.me()));
            if (room != null) {
                Map<String, Object> host = PartyRoutes.byVirtualUid(store, String.valueOf(room.get("host_id")));
                Map<String, Object> recall = new LinkedHashMap<>();
                recall.put("id", room.get("id"));
                recall.put("name", room.get("name"));
                recall.put("affiliations_count", String.valueOf(((java.util.Set<?>) room.get("members")).size()));
                recall.put("host", host == null ? null : store.view(request.userId(), host));
                recall.put("rec_reason", "You left this party unexpectedly");
                request.me().put("accident_leave_recall", recall);
            }
            return null;
        });
        server.post("api/sns/v1/ofo/update_user_setting", request -> {
            Map<String, Object> user = request.me();
            if (request.body.containsKey("relationship_goal_tag")) {
                user.put("relationship_goal", find(store, "relationship_goals", request.param("relationship_goal_tag")));
            }
            if (request.body.containsKey("aptitude_tag")) {
                List<Object> aptitudes = new ArrayList<>();
                // "0" and "1" are the orientation step's own answers (a straight man, a straight woman), not seed tags.
                for (String tag : request.list("aptitude_tag")) {
                    aptitudes.add("0".equals(tag) || "1".equals(tag) ? new LinkedHashMap<>(Map.of("tag", tag)) : find(store, "aptitudes", tag));
                }
                user.put("aptitudes", aptitudes);
            }
            if (request.body.containsKey("on_or_off_aptitude")) user.put("show_aptitude", Boolean.parseBoolean(request.param("on_or_off_aptitude")));
            return null;
        });
        server.post("api/sns/v1/ofo/user_setting/other_setting", request -> {
            Map<String, Object> user = request.me();
            Map<String, Object> data = new LinkedHashMap<>();
            // The choices; the app marks the user's saved one (aptitudes) itself.
            data.put("aptitudes", store.seedList("aptitudes"));
            data.put("show_aptitude", Boolean.TRUE.equals(user.get("show_aptitude")));
            return data;
        });
        server.post("api/sns/v1/ofo/user/ensure_pet", request -> {
            Map<String, Object> user = request.me();
            Map<String, Object> pet = new LinkedHashMap<>();
            pet.put("avatar", request.param("avatar", ""));
            pet.put("im_avatar", request.param("avatar", ""));
            pet.put("change", user.containsKey("pet_info") ? 1 : 0);
            pet.put("create_ts", System.currentTimeMillis() / 1000);
            pet.put("nickname", request.param("nickname", ""));
            pet.put("user_id", user.get("user_id"));
            user.put("pet_info", pet);
            return pet;
        });
        server.post("api/sns/v1/ofo/user/photo_authentication", request -> {
            Map<String, Object> user = request.me();
            String fileId = request.param("fileid", request.param("url", request.param("file_id", "")));
            boolean certified = UploadRoutes.isImage(store.files.get(UploadRoutes.fileId(fileId)));
            if (certified) {
                user.put("certified", true);
                user.put("certified_success_times", Store.number(user.get("certified_success_times")) + 1);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("certify", certified);
            return data;
        });
        // The device fingerprint (liteye): the detect payload that the app posts gets the device's id, the same one
        // for the same payload, valid for a day (exp in seconds); the app sends it back as the X-DFPID header.
        server.post("api/sns/v1/lit/eye", request -> {
            String detect = new String(request.raw, java.nio.charset.StandardCharsets.UTF_8);
            if (detect.isEmpty()) throw new BackendServer.ApiError(-3, "No device data");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("dfpId", store.deviceIds.computeIfAbsent(detect, key -> store.newToken()));
            data.put("ver", request.param("eyeversion", ""));
            data.put("exp", System.currentTimeMillis() / 1000 + 86400);
            return data;
        });
    }

    /** Fields that only the server sets. */
    private static final java.util.Set<String> PROTECTED = java.util.Set.of("user_id", "gened_id", "uid", "diamonds", "session",
            "rongcloud_token", "rongyun_token", "certified", "certified_success_times", "superlike_remaining_times", "remaining_accost_times",
            "remaining_withdraw_times");

    private static void save(BackendServer server, String path) {
        server.post(path, request -> {
            Map<String, Object> user = request.me();
            for (Map.Entry<String, Object> entry : request.body.entrySet()) {
                if (!PROTECTED.contains(entry.getKey())) user.put(entry.getKey(), entry.getValue());
            }
            return null;
        });
    }

    private static String token(BackendServer.Request request) throws BackendServer.ApiError {
        String token = request.param("token");
        if (token == null || token.isEmpty()) throw new BackendServer.ApiError(-3, "Sign-in failed, please try again");
        return token;
    }

    /** The user of a sign-in key (zone and phone, or a provider's account), created on first sign-in. */
    static String account(Store store, String key) {
        synchronized (store.phoneUsers) {
            String userId = store.phoneUsers.get(key);
            if (userId != null) return userId;
            userId = store.newUserId();
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("user_id", userId);
            user.put("gened_id", userId);
            user.put("uid", userId);
            user.put("create_time", System.currentTimeMillis() / 1000);
            user.put("photos", new ArrayList<>());
            user.put("diamonds", 0);
            user.put("finished_info", false);
            user.put("is_new_user", true);
            for (Map.Entry<String, Object> limit : store.seedMap("limits").entrySet()) {
                if (limit.getKey().startsWith("remaining_") || limit.getKey().startsWith("superlike_")) user.put(limit.getKey(), limit.getValue());
            }
            // The app reads the boosts a user holds from boost_info (BoostHelper.getRemainingBoostTimes), before any boost too.
            user.put("boost_info", new LinkedHashMap<>(Map.of("remaining_boost_times", user.getOrDefault("remaining_boost_times", 0))));
            store.users.put(userId, user);
            store.phoneUsers.put(key, userId);
            return userId;
        }
    }

    /** An entry of a seed list by its tag. */
    static Map<String, Object> find(Store store, String list, String tag) throws BackendServer.ApiError {
        for (Map<String, Object> item : store.seedList(list)) {
            if (String.valueOf(item.get("tag")).equals(tag)) return item;
        }
        throw new BackendServer.ApiError(-3, "Unknown tag: " + tag);
    }

    static Map<String, Object> signIn(Store store, String userId) throws BackendServer.ApiError {
        Map<String, Object> user = store.user(userId);
        String session = store.newToken();
        store.sessions.put(session, userId);
        user.put("session", session);
        user.put("rongcloud_token", userId);
        user.put("rongyun_token", userId);
        return self(user);
    }

    /** The signed-in user's own record with the party identity (virtual_user_info) that the app reads from it. */
    static Map<String, Object> self(Map<String, Object> user) {
        PartyRoutes.virtualUid(user);
        Map<String, Object> self = new LinkedHashMap<>(user);
        self.put("virtual_user_info", Store.virtualInfo(self));
        return self;
    }

    static boolean finished(Map<String, Object> user) {
        for (String field : REQUIRED) {
            Object value = user.get(field);
            if (value == null || String.valueOf(value).isEmpty()) return false;
        }
        return true;
    }
}
