// Part of the stand-in for the app's backend (see BackendServer): sign-up and login by phone and the signed-in
// user's profile (SnsApi: get_sms_code, phone_login, user/info, user/get_info).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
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
            String userId = store.phoneUsers.get(key);
            if (userId == null) {
                userId = store.newUserId();
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("user_id", userId);
                user.put("gened_id", userId);
                user.put("uid", userId);
                user.put("create_time", System.currentTimeMillis() / 1000);
                user.put("photos", new ArrayList<>());
                user.put("diamonds", 0);
                user.put("finished_info", false);
                store.users.put(userId, user);
                store.phoneUsers.put(key, userId);
            }
            return signIn(store, userId);
        });
        server.post("api/sns/v1/ofo/user/info", request -> {
            Map<String, Object> user = store.user(request.userId());
            for (Map.Entry<String, Object> entry : request.body.entrySet()) {
                if (!"user_id".equals(entry.getKey()) && !"diamonds".equals(entry.getKey())) {
                    user.put(entry.getKey(), entry.getValue());
                }
            }
            user.put("finished_info", finished(user));
            return user;
        });
        server.get("api/sns/v1/ofo/user/get_info/{target_user_id}", request -> {
            request.userId();
            return store.user(request.param("target_user_id"));
        });
    }

    static Map<String, Object> signIn(Store store, String userId) throws BackendServer.ApiError {
        Map<String, Object> user = store.user(userId);
        String session = store.newToken();
        store.sessions.put(session, userId);
        user.put("session", session);
        user.put("rongcloud_token", userId);
        return user;
    }

    static boolean finished(Map<String, Object> user) {
        for (String field : REQUIRED) {
            Object value = user.get(field);
            if (value == null || String.valueOf(value).isEmpty()) return false;
        }
        return true;
    }
}
