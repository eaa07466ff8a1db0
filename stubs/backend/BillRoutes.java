// Part of the stand-in for the app's backend (see BackendServer): recharge and wallet (app.recharge.BillApi, which
// com.sylabex.bill.PartyPayModel names BillService). Products, offers and coupon kinds come from the seed data (the
// product lists are also the billing stand-in's store catalogue, store/sku_details); the
// account and its diamond history from the server's wallet (Store.spend records each payment). No payment provider
// can be had here: a pay order is recorded and stays unpaid, and a reported Google purchase is checked against the
// purchases the billing stand-in's store made (store/purchase), which are paid only when a test set it; a verified
// purchase of a diamond product grants its diamonds, with its bonus or the chosen coupon's in its place and the running
// offers, once; one of chat openers, super likes, rewinds or boosts adds its times; one of unlimited right swipes sets
// the user's deadline its hours ahead.
package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BillRoutes {
    private static final String API = "api/sns/v1/ofo/";
    private static final String ACCOUNT = API + "virtual_account/";
    private static final String COUPON = API + "coupon/recharge_coupon/";
    private static final long DAY = 24 * 3600;
    /** The user's count that a bought other product adds its times to, by its kind. */
    private static final Map<String, String> TIMES = Map.of("accost", "purchased_remaining_accost_times",
            "super_like", "superlike_remaining_times", "withdraw", "remaining_withdraw_times", "boost", "remaining_boost_times");

    @SuppressWarnings("unchecked")
    static void register(BackendServer server) {
        Store store = server.store;
        server.get(ACCOUNT + "product_settings", request -> {
            request.userId();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("products", store.seedList("diamond_products"));
            return data;
        });
        server.get(ACCOUNT + "activity_products", request -> {
            request.userId();
            return store.seedList("activity_products");
        });
        server.get(ACCOUNT + "other_products", request -> {
            request.userId();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("product", store.seedMap("other_products"));
            return data;
        });
        // The billing stand-in's catalogue (x7.g_2): the store's details of each asked id that a product list holds,
        // at the list's price.
        server.post("store/sku_details", request -> {
            List<String> details = new ArrayList<>();
            for (String id : request.list("skus")) {
                Map<String, Object> product = product(store, id);
                if (product == null) product = otherProduct(store, id);
                if (product == null) continue;
                double price = ((Number) product.get("price")).doubleValue();
                Map<String, Object> sku = new LinkedHashMap<>();
                sku.put("productId", id);
                sku.put("type", "inapp");
                sku.put("price", store.seedMap("recharge").get("currency_symbol") + String.format("%.2f", price));
                sku.put("price_amount_micros", Math.round(price * 1_000_000));
                sku.put("price_currency_code", "USD");
                sku.put("title", id);
                sku.put("description", id);
                details.add(BackendServer.GSON.toJson(sku));
            }
            return details;
        });
        // The billing stand-in's store records a paid purchase (x7.a_2.buy) and answers its JSON as Play gives it.
        server.post("store/purchase", request -> {
            String sku = request.param("sku", "");
            if (product(store, sku) == null && otherProduct(store, sku) == null) throw new BackendServer.ApiError(-1, "Unknown product");
            String token = store.newToken();
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("orderId", "GPA." + token.substring(0, 16));
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", token);
            json.put("quantity", 1);
            Map<String, Object> purchase = new LinkedHashMap<>(json);
            purchase.put("consumed", false);
            store.storePurchases.put(token, purchase);
            return BackendServer.GSON.toJson(json);
        });
        server.post("store/consume", request -> {
            Map<String, Object> purchase = store.storePurchases.get(request.param("token", ""));
            if (purchase == null || Boolean.TRUE.equals(purchase.put("consumed", true))) throw new BackendServer.ApiError(-1, "Item not owned");
            return null;
        });
        // The app asks with product_ids; each known product gets the seed's pay channels and its price.
        server.post(API + "account/pay_setting_by_product_id", request -> {
            request.userId();
            Map<String, Object> channels = new LinkedHashMap<>();
            Map<String, Object> prices = new LinkedHashMap<>();
            for (String id : request.list("product_ids")) {
                Map<String, Object> product = product(store, id);
                if (product == null) continue;
                channels.put(id, store.seedList("pay_channels"));
                prices.put(id, String.format("%.2f", ((Number) product.get("price")).doubleValue()));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("show_pay_channels", !channels.isEmpty());
            data.put("pay_channels", channels);
            data.put("price_conf", prices);
            data.put("currency_symbol", store.seedMap("recharge").get("currency_symbol"));
            return data;
        });
        server.get(ACCOUNT + "account_info", request -> {
            Map<String, Object> user = request.me();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("diamonds", Store.number(user.get("diamonds")));
            data.put("is_first_charge_diamonds", !user.containsKey("last_deposit_time"));
            data.put("last_deposit_time", Store.number(user.get("last_deposit_time")));
            data.put("video_member_time", Store.number(user.get("video_member_time")));
            return data;
        });
        // A web pay order: recorded unpaid; the page it opens says that no payment provider is reachable here.
        server.get(API + "account/pay_order", request -> {
            String me = request.userId();
            String productId = request.param("product_name", "");
            if (product(store, productId) == null) throw new BackendServer.ApiError(-1, "Unknown product");
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("order_ofo", store.newToken());
            order.put("order_other", "");
            order.put("user_id", me);
            order.put("product_id", productId);
            order.put("channel_name", request.param("channel_name", ""));
            order.put("paid", false);
            order.put("create_ts", System.currentTimeMillis() / 1000);
            store.payOrders.put(String.valueOf(order.get("order_ofo")), order);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("jump_url", "data:text/html;charset=utf-8," + URLEncoder.encode("<p>Order " + order.get("order_ofo")
                    + ": no payment provider can be reached here, so the order stays unpaid.</p>", StandardCharsets.UTF_8)
                    .replace("+", "%20"));
            data.put("order_ofo", order.get("order_ofo"));
            data.put("order_other", "");
            return data;
        });
        server.get(API + "account/query_pay_order", request -> {
            String me = request.userId();
            Map<String, Object> order = store.payOrders.get(request.param("order_ofo", ""));
            if (order == null || !me.equals(order.get("user_id"))) throw new BackendServer.ApiError(-1, "Unknown order");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("error_code", "unpaid");
            data.put("error_msg", "The order has not been paid");
            data.put("pay_res", Boolean.TRUE.equals(order.get("paid")));
            return data;
        });
        // A Google purchase the app reports after the store's flow, recorded: one the store made and consumed, of this
        // product, grants the product's diamonds with its bonus or, in its place, the bonus of the unused coupon chosen
        // for it (then used), and the offers that run; or the times of a chat opener, super like, rewind or boost, or
        // the hours of unlimited right swipes; a purchase granted before answers -101, which the app takes as granted;
        // any other is refused.
        BackendServer.Handler inform = request -> {
            Map<String, Object> user = request.me();
            Object payload = request.body.get("payload");
            Map<String, Object> report = new LinkedHashMap<>(request.body);
            report.put("user_id", user.get("user_id"));
            report.put("verified", false);
            store.purchaseReports.add(report);
            String token = payload instanceof Map ? String.valueOf(((Map<String, Object>) payload).get("token")) : "";
            Map<String, Object> purchase = store.storePurchases.get(token);
            String productId = request.param("product_id", "");
            Map<String, Object> product = product(store, productId);
            String times = TIMES.get(otherKind(store, productId));
            boolean unlimited = "infinity_follow".equals(otherKind(store, productId));
            if (product == null && (times != null || unlimited)) product = otherProduct(store, productId);
            if (purchase == null || product == null || !Boolean.TRUE.equals(purchase.get("consumed"))
                    || !purchase.get("productId").equals(product.get("product_id"))) {
                throw new BackendServer.ApiError(-1, token.isEmpty() || "null".equals(token)
                        ? "No purchase to verify" : "The purchase could not be verified");
            }
            if (purchase.put("granted", true) != null) throw new BackendServer.ApiError(-101, "The purchase was granted already");
            report.put("verified", true);
            // Unlimited right swipes: the user's deadline (seconds, which the app compares with its clock) moves on by
            // the product's times, which the buy sheet shows as hours, from now or from a deadline still ahead.
            if (unlimited) {
                long from = Math.max(System.currentTimeMillis() / 1000, Store.number(user.get("deadline")));
                user.put("deadline", from + Store.number(product.get("times")) * 3600);
                return null;
            }
            if (times != null) {
                user.put(times, Store.number(user.get(times)) + Store.number(product.get("times")));
                // The app reads the boosts held from boost_info (BoostHelper.getRemainingBoostTimes).
                if ("boost".equals(otherKind(store, productId))) {
                    ((Map<String, Object>) user.computeIfAbsent("boost_info", key -> new LinkedHashMap<>())).put(times, user.get(times));
                }
                return null;
            }
            long bought = Store.number(product.get("diamonds"));
            long bonus = Store.number(product.get("bonus_diamonds"));
            // The sheet shows a chosen coupon's bonus in place of the product's own.
            for (Map<String, Object> coupon : coupons(store, String.valueOf(user.get("user_id")))) {
                if (status(coupon) != 0 || !product.get("product_id").equals(coupon.get("product_id"))) continue;
                bonus = Math.min(Math.round(bought * ((Number) coupon.get("return_ratio")).doubleValue()), Store.number(coupon.get("upper_limit")));
                coupon.put("use_time", System.currentTimeMillis() / 1000);
                break;
            }
            // The month's first recharge while its offer runs: the offer's bonus ratio of the diamonds bought.
            if (bought > 0 && claim(user, "monthly_first", hours(store), 0)) {
                bonus += Math.round(bought * ((Number) store.seedMap("recharge").get("monthly_first_bonus_ratio")).doubleValue());
            }
            // Likewise the month-end offer's, once its window has begun.
            if (bought > 0 && claim(user, "monthly_end", hours(store), hours(store))) {
                bonus += Math.round(bought * ((Number) store.seedMap("recharge").get("monthly_end_bonus_ratio")).doubleValue());
            }
            // A recharge while the limited-time offer runs: its reward goes into the bag.
            if (claim(user, "urge", Store.number(store.seedMap("recharge").get("urge_offer_minutes")) * 60, 0)) {
                Map<String, Object> reward = (Map<String, Object>) store.seedMap("recharge").get("urge_reward");
                Store.toBag(user, ((Map<String, Object>) reward.get("resource_info")).get("id"), Store.number(reward.get("num")));
            }
            // A starter pack's rewards go into the bag; a product of no diamonds writes no line in the history.
            for (Map<String, Object> pack : store.seedList("starter_packs")) {
                if (!productId.equals(pack.get("product_id"))) continue;
                for (Map<String, Object> reward : (List<Map<String, Object>>) pack.get("rewards")) {
                    Store.toBag(user, reward.get("resource_id"), Store.number(reward.get("num")));
                }
            }
            if (bought + bonus > 0) store.receive(user, (int) (bought + bonus), "Recharge");
            user.put("last_deposit_time", System.currentTimeMillis() / 1000);
            return null;
        };
        server.post(ACCOUNT + "pay_discount_inform", inform);
        server.post(ACCOUNT + "report_google_purchase_history", request -> {
            Map<String, Object> report = new LinkedHashMap<>(request.body);
            report.put("user_id", request.userId());
            report.put("verified", false);
            store.purchaseReports.add(report);
            return null;
        });
        server.get(ACCOUNT + "recharge_banners", request -> {
            request.userId();
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, Object>> res = new ArrayList<>();
            // The recharge sheet's banners are those placed nowhere else (party banners carry their position).
            for (Map<String, Object> banner : store.seedList("banners")) {
                if (banner.get("position") == null || "recharge".equals(banner.get("position"))) res.add(banner);
            }
            data.put("res", res);
            data.put("red_dote_version", 0);
            data.put("red_dot_info", new LinkedHashMap<>());
            return data;
        });
        // The offers run from the user's first call; a paid recharge while one runs grants it (inform).
        server.get(API + "recharge/urge_recharge_info", request -> {
            // The float counts down in minutes:seconds, so this offer lasts the seed's minutes.
            Map<String, Object> data = offer(store, request.me(), "urge", Store.number(store.seedMap("recharge").get("urge_offer_minutes")) * 60, 0);
            data.put("reward", store.seedMap("recharge").get("urge_reward"));
            return data;
        });
        server.get(API + "recharge/monthly_first_recharge", request -> {
            Map<String, Object> data = offer(store, request.me(), "monthly_first", hours(store), 0);
            data.put("bonus_ratio", store.seedMap("recharge").get("monthly_first_bonus_ratio"));
            return data;
        });
        // The month-end offer follows the month-first one (the app puts both floats in one place): its window opens a
        // day after the first ask and begins at the first ask from then on, which opens its dialog.
        server.get(API + "recharge/monthly_end_recharge", request -> offer(store, request.me(), "monthly_end", hours(store), hours(store)));
        server.get(ACCOUNT + "diamonds_record", request -> {
            String me = request.userId();
            String type = request.param("type", "all");
            List<Map<String, Object>> records = new ArrayList<>();
            List<Map<String, Object>> history = store.history(me);
            synchronized (history) {
                for (int i = history.size() - 1; i >= 0; i--) {
                    Map<String, Object> record = history.get(i);
                    if ("all".equals(type) || type.equals(record.get("type"))) records.add(record);
                }
            }
            int size = request.intParam("page_size", 20);
            int page = request.intParam("current_page", 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("record", Store.page(records, page - 1, size));
            data.put("has_next", page * size < records.size());
            return data;
        });
        // Status 0 unused (and not expired), 1 used, 2 expired.
        server.get(COUPON + "get_user_coupons_by_status", request -> {
            int status = request.intParam("status", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> coupon : coupons(store, request.userId())) {
                if (status(coupon) == status) list.add(withStatus(coupon));
            }
            return couponPage(list, request.intParam("page_num", 1), request.intParam("page_size", 20));
        });
        server.get(COUPON + "get_unused_coupons_order_by_ratio", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> coupon : coupons(store, request.userId())) {
                if (status(coupon) == 0) list.add(withStatus(coupon));
            }
            list.sort((a, b) -> Double.compare(((Number) b.get("return_ratio")).doubleValue(),
                    ((Number) a.get("return_ratio")).doubleValue()));
            return couponPage(list, request.intParam("page_num", 1), request.intParam("page_size", 20));
        });
        // Chooses a coupon for the product's next order; an expired or used one is refused. It counts as used only
        // when that order is paid.
        server.get(COUPON + "use_recharge_coupon", request -> {
            String me = request.userId();
            String couponId = request.param("coupon_id", "");
            Map<String, Object> coupon = null;
            for (Map<String, Object> candidate : coupons(store, me)) {
                if (couponId.equals(candidate.get("id"))) coupon = candidate;
            }
            if (coupon == null) throw new BackendServer.ApiError(-1, "Unknown coupon");
            if (status(coupon) == 2) throw new BackendServer.ApiError(-1, "The coupon has expired");
            if (status(coupon) == 1) throw new BackendServer.ApiError(-1, "The coupon has been used");
            if (product(store, request.param("product_id", "")) == null) throw new BackendServer.ApiError(-1, "Unknown product");
            coupon.put("product_id", request.param("product_id"));
            return null;
        });
    }

    private static Map<String, Object> product(Store store, String productId) {
        for (String list : new String[] {"diamond_products", "activity_products"}) {
            for (Map<String, Object> product : store.seedList(list)) {
                if (productId.equals(product.get("product_id"))) return product;
            }
        }
        return null;
    }

    /** A product of the seed's other products (chat openers, rewinds, boosts, ...), bought in the store. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> otherProduct(Store store, String productId) {
        for (Object list : store.seedMap("other_products").values()) {
            for (Map<String, Object> product : (List<Map<String, Object>>) list) {
                if (productId.equals(product.get("product_id"))) return product;
            }
        }
        return null;
    }

    /** The kind (the other_products key) of an other product, or "" for none. */
    @SuppressWarnings("unchecked")
    private static String otherKind(Store store, String productId) {
        for (Map.Entry<String, Object> kind : store.seedMap("other_products").entrySet()) {
            for (Map<String, Object> product : (List<Map<String, Object>>) kind.getValue()) {
                if (productId.equals(product.get("product_id"))) return kind.getKey();
            }
        }
        return "";
    }

    private static long hours(Store store) {
        return Store.number(store.seedMap("recharge").get("offer_hours")) * 3600;
    }

    /**
     * A timed offer: it starts at the user's first ask and lasts `length` seconds; one that opens `after` seconds past
     * the first ask starts at the first ask from then on.
     */
    private static Map<String, Object> offer(Store store, Map<String, Object> user, String name, long length, long after) {
        long now = System.currentTimeMillis() / 1000;
        Object started = user.get(name + "_offer_ts");
        if (started == null) user.put(name + "_offer_ts", now);
        long from = (started == null ? now : Store.number(started)) + after;
        if (after > 0 && from <= now) from = Store.number(user.computeIfAbsent(name + "_offer_from", key -> now));
        long end = from + length;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("granted", user.containsKey(name + "_offer_granted"));
        data.put("now", now);
        data.put("triggered_ts", from);
        // An offer not begun yet reads as over, so nothing shows.
        data.put("end_ts", from > now ? now : end);
        // The whole window: the app takes off the time since triggered_ts.
        data.put("countdown_ts", length);
        return data;
    }

    /** Whether the user's offer (see offer) runs now and is not granted yet; it counts as granted from here. */
    private static boolean claim(Map<String, Object> user, String name, long length, long after) {
        // An offer that opens later runs from the first ask once open.
        Object started = user.get(name + (after > 0 ? "_offer_from" : "_offer_ts"));
        long now = System.currentTimeMillis() / 1000;
        long from = Store.number(started);
        return started != null && now >= from && now < from + length && user.putIfAbsent(name + "_offer_granted", true) == null;
    }

    /** The user's coupons, given from the seed's kinds at the first ask (start and end relative to that day). */
    private static List<Map<String, Object>> coupons(Store store, String userId) {
        return store.coupons.computeIfAbsent(userId, id -> {
            long now = System.currentTimeMillis() / 1000;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> kind : store.seedList("coupons")) {
                Map<String, Object> coupon = new LinkedHashMap<>();
                coupon.put("id", store.newToken());
                coupon.put("create_ts", now);
                coupon.put("start_time", now + Store.number(kind.get("start_days")) * DAY);
                coupon.put("end_time", now + Store.number(kind.get("end_days")) * DAY);
                coupon.put("return_ratio", kind.get("return_ratio"));
                coupon.put("upper_limit", kind.get("upper_limit"));
                coupon.put("source", kind.get("source"));
                coupon.put("use_time", 0);
                list.add(coupon);
            }
            return java.util.Collections.synchronizedList(list);
        });
    }

    private static int status(Map<String, Object> coupon) {
        if (Store.number(coupon.get("use_time")) > 0) return 1;
        return Store.number(coupon.get("end_time")) < System.currentTimeMillis() / 1000 ? 2 : 0;
    }

    private static Map<String, Object> withStatus(Map<String, Object> coupon) {
        Map<String, Object> copy = new LinkedHashMap<>(coupon);
        copy.put("status", status(coupon));
        return copy;
    }

    private static Map<String, Object> couponPage(List<Map<String, Object>> list, int page, int size) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coupons", Store.page(list, page - 1, size));
        data.put("total_count", list.size());
        data.put("has_next", page * size < list.size());
        return data;
    }
}
