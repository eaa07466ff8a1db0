// Part of the stand-in for the app's backend (see BackendServer): daily tasks, sign-in and the room check-in
// (party.PartyApi). Progress counts what the user did today on this server (entering a room, sending a gift, signing
// in: Store.did); a finished task is claimed once a day for green diamonds, which only the redemption store takes.
package backend;

import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PartyTaskRoutes {
    private static final String TASK = "api/sns/v1/ofo/app_daily_task/";
    private static final String PARTY = "api/sns/v1/ofo/party/";

    @SuppressWarnings("unchecked")
    static void register(BackendServer server) {
        Store store = server.store;
        server.get(TASK + "get_daily_task_info", request -> {
            String me = request.userId();
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (Map<String, Object> task : store.seedList("daily_tasks")) {
                Map<String, Object> item = new LinkedHashMap<>(task);
                item.remove("counts");
                item.put("claim_status", claimStatus(store, me, task));
                tasks.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("task_info_list", tasks);
            return data;
        });
        server.post(TASK + "claim_task", request -> {
            Map<String, Object> user = request.me();
            String me = String.valueOf(user.get("user_id"));
            for (Map<String, Object> task : store.seedList("daily_tasks")) {
                if (!request.param("enum_value", "").equals(String.valueOf(Store.number(task.get("task_enum_value"))))) continue;
                int status = claimStatus(store, me, task);
                if (status == 0) throw new BackendServer.ApiError(-1, "The task is not done yet");
                if (status == 2) throw new BackendServer.ApiError(-1, "Already claimed");
                store.did(me, "claimed_" + task.get("task_enum_value"));
                addGreen(user, Store.number(task.get("obtain_green_diamond")));
                return null;
            }
            throw new BackendServer.ApiError(-1, "No such task");
        });
        server.get(TASK + "get_sign_in_reward_info", request -> {
            String me = request.userId();
            LocalDate today = LocalDate.now();
            List<Map<String, Object>> rewards = new ArrayList<>();
            for (Object green : (List<?>) store.seedMap("sign_in").getOrDefault("green_diamonds", new ArrayList<>())) {
                Map<String, Object> reward = new LinkedHashMap<>();
                reward.put("green_diamonds", green);
                rewards.add(reward);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("enable_sign", store.doneToday(me, "sign_in") == 0);
            // Today's day of the week as the sign-in dialog numbers its days: 1 (Monday) to 7.
            data.put("sign_index", today.getDayOfWeek().getValue());
            data.put("week", today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
            data.put("year", today.getYear());
            data.put("everyday_reward_info_list", rewards);
            return data;
        });
        server.post(TASK + "daily_sign_in", request -> {
            Map<String, Object> user = request.me();
            String me = String.valueOf(user.get("user_id"));
            if (store.doneToday(me, "sign_in") > 0) throw new BackendServer.ApiError(-1, "Already signed in today");
            List<?> table = (List<?>) store.seedMap("sign_in").getOrDefault("green_diamonds", new ArrayList<>());
            int index = LocalDate.now().getDayOfWeek().getValue() - 1;
            long green = index < table.size() ? Store.number(table.get(index)) : 0;
            store.did(me, "sign_in");
            addGreen(user, green);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("green_diamonds", green);
            data.put("resource_info_list", new ArrayList<>());
            return data;
        });
        server.get(TASK + "get_green_diamond_amount", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("green_diamond_amount", Store.number(request.me().get("green_diamonds")));
            data.put("month", LocalDate.now().toString().substring(0, 7));
            return data;
        });
        server.get(TASK + "get_redemption_store_info", request -> {
            request.userId();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("resource_info_list", store.seedList("redemption_store"));
            return data;
        });
        server.get(TASK + "has_party", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("has_party", !PartyRoutes.views(store, request.me()).isEmpty());
            return data;
        });
        server.get(TASK + "get_random_party", request -> {
            List<Map<String, Object>> rooms = PartyRoutes.views(store, request.me());
            if (rooms.isEmpty()) throw new BackendServer.ApiError(-1, "No party is open now");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("party_id", rooms.get(store.random.nextInt(rooms.size())).get("id"));
            return data;
        });
        // The room check-in: the week's seven rewards in order, one a day (the app claims its first unclaimed one): coins
        // into the wallet, or on a gifts day one gift of the day's pool.
        server.get(PARTY + "check_in_rewards", request -> {
            String me = request.userId();
            int next = checkIns(store, me);
            List<Map<String, Object>> items = new ArrayList<>();
            List<Map<String, Object>> table = store.seedList("check_in_rewards");
            for (int i = 0; i < table.size(); i++) {
                Map<String, Object> item = new LinkedHashMap<>(table.get(i));
                item.put("claimed", i < next);
                items.add(item);
            }
            return items;
        });
        server.post(PARTY + "check_in", request -> {
            String me = request.userId();
            int index = request.intParam("index", -1);
            List<Map<String, Object>> table = store.seedList("check_in_rewards");
            if (index != checkIns(store, me) || index >= table.size()) throw new BackendServer.ApiError(-1, "Check in on the next day's reward");
            if (store.doneToday(me, "check_in") > 0) throw new BackendServer.ApiError(-1, "Already checked in today");
            store.did(me, "check_in");
            Map<String, Object> reward = new LinkedHashMap<>(table.get(index));
            reward.put("claimed", true);
            Map<String, Object> user = request.me();
            if ("coins".equals(reward.get("type"))) {
                store.receive(user, (int) Store.number(reward.get("num")), "Daily benefits");
            } else {
                // A gifts day gives one gift of its pool, drawn by the pool's probabilities; it goes into the user's
                // bag (the gift panel's bag tab).
                List<Map<String, Object>> pool = (List<Map<String, Object>>) reward.get("resources");
                int draw = store.random.nextInt(pool.stream().mapToInt(gift -> (int) Store.number(gift.get("probability"))).sum());
                Map<String, Object> gift = pool.get(0);
                for (Map<String, Object> candidate : pool) {
                    gift = candidate;
                    draw -= (int) Store.number(candidate.get("probability"));
                    if (draw < 0) break;
                }
                reward.put("reward_resource", gift);
                Store.toBag(user, gift.get("id"), Store.number(reward.get("num")));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("reward", reward);
            return data;
        });
    }

    /** The days of this week the user checked in on. */
    private static int checkIns(Store store, String userId) {
        int days = 0;
        for (int day = 0; day < 7; day++) {
            if (store.checkedIn(userId, day)) days++;
        }
        return days;
    }

    /** 0: not done yet, 1: done and claimable, 2: claimed today. */
    private static int claimStatus(Store store, String userId, Map<String, Object> task) {
        if (store.doneToday(userId, "claimed_" + task.get("task_enum_value")) > 0) return 2;
        return store.doneToday(userId, String.valueOf(task.get("counts"))) >= Math.max(1, Store.number(task.get("times"))) ? 1 : 0;
    }

    private static void addGreen(Map<String, Object> user, long green) {
        synchronized (user) {
            user.put("green_diamonds", Store.number(user.get("green_diamonds")) + green);
        }
    }
}
