// Part of the stand-in for the app's backend (see BackendServer): the server's data, in memory, starting from the
// seed data file (other users, rooms, gifts, products). Users are kept as the JSON objects the app reads
// (the fields of com.sylabex.ofo.business.login.entity.UserInfo), so an edit saved is returned as saved.
package backend;

import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Store {
    /** The seed file: the system property backend.seed, else stubs/backend/seed.json under the working folder. */
    public static final String SEED = System.getProperty("backend.seed", "stubs/backend/seed.json");

    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Codes sent by SMS, by zone and phone; the replacement prints them instead of sending. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Device fingerprint ids, by the device data the app posted. */
    public final Map<String, String> deviceIds = new ConcurrentHashMap<>();
    public final Map<String, String> phoneUsers = new ConcurrentHashMap<>();
    public final Map<String, Object> seed = new LinkedHashMap<>();
    /** Relations, each from a user id to the ids it points at: liked/followed, super liked, passed, blocked. */
    public final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    public final Map<String, Set<String>> superLikes = new ConcurrentHashMap<>();
    public final Map<String, Set<String>> dislikes = new ConcurrentHashMap<>();
    public final Map<String, Set<String>> blocks = new ConcurrentHashMap<>();
    /** Follow requests a user declined or cleared (they stay followers but leave the request lists). */
    public final Map<String, Set<String>> handledFollowers = new ConcurrentHashMap<>();
    /** Friends already shown in the new-friend popup; users greeted (accost). */
    public final Map<String, Set<String>> seenFriends = new ConcurrentHashMap<>();
    public final Map<String, Set<String>> accosts = new ConcurrentHashMap<>();
    /** Users the home recommend pages handed out to each user since the app last asked afresh (cold_boot) or started (cold_start). */
    public final Map<String, Set<String>> handedOut = new ConcurrentHashMap<>();
    /** The first two users of the first recommend page of more than two since the last cold_start: the app keeps them for its next start. */
    public final Map<String, List<String>> cardCache = new ConcurrentHashMap<>();
    /** The live rooms those pages handed out, the same way. */
    public final Map<String, Set<String>> handedOutRooms = new ConcurrentHashMap<>();
    /** Virtual (party avatar) relations, by user id to the virtual ids it liked. */
    public final Map<String, Set<String>> virtualFollows = new ConcurrentHashMap<>();
    /** Virtual (party) blocks, by user id to the virtual ids it blocked. */
    public final Map<String, Set<String>> virtualBlocks = new ConcurrentHashMap<>();
    /** Visits: visited user id to (visitor id to {visit_num, last_visited_ts}). */
    public final Map<String, Map<String, Map<String, Object>>> visits = new ConcurrentHashMap<>();
    /** Names a user gave others (secondary names), by user id to target id. */
    public final Map<String, Map<String, Map<String, Object>>> secondaryNames = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> reports = Collections.synchronizedList(new ArrayList<>());
    /** What users sent from the feedback page. */
    public final List<String> feedback = Collections.synchronizedList(new ArrayList<>());
    /** Matching: the user waiting per match type ("user_id request_id"), and the matches made by record id. */
    public final Map<String, String> matchQueue = new ConcurrentHashMap<>();
    public final Map<String, Map<String, Object>> matches = new ConcurrentHashMap<>();
    public final Map<String, Map<String, Object>> boosts = new ConcurrentHashMap<>();
    /** Find My One greetings and liked virtual avatars ("user_id avatar"). */
    public final Map<String, Set<String>> sayHis = new ConcurrentHashMap<>();
    public final Map<String, Set<String>> avatarLikes = new ConcurrentHashMap<>();
    /** When each user was shown in a recommend list (seconds), read by the boost result. */
    public final Map<String, List<Long>> impressions = new ConcurrentHashMap<>();
    /** Uploaded files by file id; served back by UploadRoutes. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The span batches the app's tracing exported (OTLP protobuf, as received but unzipped), oldest first. */
    public final List<byte[]> traces = Collections.synchronizedList(new ArrayList<>());
    /** The wallet's diamond history by user id (records as com.sylabex.bill.DiamondHistory, oldest first). */
    public final Map<String, List<Map<String, Object>>> histories = new ConcurrentHashMap<>();
    /** Web pay orders by order id, coupons by user id, and the Google purchases the app reported. */
    public final Map<String, Map<String, Object>> payOrders = new ConcurrentHashMap<>();
    public final Map<String, List<Map<String, Object>>> coupons = new ConcurrentHashMap<>();
    /** Party rooms by id (PartyRoutes), in the order made. */
    public final Map<String, Map<String, Object>> rooms = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Gifts by receiver's virtual uid: gift id to count, and sender's virtual uid to diamonds given. */
    public final Map<String, Map<String, Object>> receivedGifts = new ConcurrentHashMap<>();
    public final Map<String, Map<String, Object>> giftSenders = new ConcurrentHashMap<>();
    /** Gifts by sender's virtual uid: gift id to the count sent (the level gifts' progress). */
    public final Map<String, Map<String, Object>> sentGifts = new ConcurrentHashMap<>();
    /** What each user did on which day (entered a room, sent a gift, signed in ...), counted, for the daily tasks. */
    public final Map<String, Map<LocalDate, Map<String, Integer>>> deeds = new ConcurrentHashMap<>();
    /** Room polls by poll id, and each room's timer and stopwatch ("timer ROOM" / "watch ROOM"). */
    public final Map<String, Map<String, Object>> polls = new ConcurrentHashMap<>();
    public final Map<String, Map<String, Object>> roomTimers = new ConcurrentHashMap<>();
    /** Rooms' activity notices by id, and who subscribed to each (activity id to user ids). */
    public final Map<String, Map<String, Object>> activities = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, Set<String>> activitySubscribers = new ConcurrentHashMap<>();
    /** CP proposals (rings) by record id: from, to (virtual uids), status 1 open, 2 accepted, 3 rejected (as the letter reads them). */
    public final Map<String, Map<String, Object>> proposals = new ConcurrentHashMap<>();
    /** Coins rains by id: the creator's diamonds, what is left, and who grabbed how much. */
    public final Map<String, Map<String, Object>> rains = new ConcurrentHashMap<>();
    /** Mystery boxes by id: the sender's price, the gifts still in the box, and who took which. */
    public final Map<String, Map<String, Object>> boxes = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> purchaseReports = Collections.synchronizedList(new ArrayList<>());
    /** The purchases the billing stand-in's store made (paid only when a test set it), by purchase token. */
    public final Map<String, Map<String, Object>> storePurchases = new ConcurrentHashMap<>();
    final SecureRandom random = new SecureRandom();
    private long nextUserId = 100000;

    public static Store seeded() throws IOException {
        Store store = new Store();
        Path path = Paths.get(SEED);
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            Map<String, Object> seed = BackendServer.GSON.fromJson(reader, new TypeToken<Map<String, Object>>() {}.getType());
            store.seed.putAll(seed);
        }
        for (Map<String, Object> user : store.seedList("users")) {
            store.users.put(String.valueOf(user.get("user_id")), new LinkedHashMap<>(user));
            // A seed user's avatar is its first photo, as a profile update sets it (AccountRoutes).
            if (user.get("photos") instanceof List<?> photos && !photos.isEmpty()) store.users.get(String.valueOf(user.get("user_id"))).putIfAbsent("avatar", photos.get(0));
        }
        return store;
    }

    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> seedList(String name) {
        Object list = seed.get(name);
        return list == null ? new ArrayList<>() : (List<Map<String, Object>>) list;
    }

    public synchronized String newUserId() {
        while (users.containsKey(String.valueOf(nextUserId))) nextUserId++;
        return String.valueOf(nextUserId++);
    }

    public String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) text.append(String.format("%02x", b));
        return text.toString();
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> seedMap(String name) {
        Object map = seed.get(name);
        return map == null ? new LinkedHashMap<>() : (Map<String, Object>) map;
    }

    /** A number from the seed's "prices" (diamonds) or "limits" tables. */
    public int seedInt(String table, String key) {
        Object value = seedMap(table).get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public Set<String> set(Map<String, Set<String>> relation, String userId) {
        return relation.computeIfAbsent(userId, id -> ConcurrentHashMap.newKeySet());
    }

    public boolean has(Map<String, Set<String>> relation, String from, String to) {
        Set<String> set = relation.get(from);
        return set != null && set.contains(to);
    }

    /** Takes diamonds from the user's wallet, or answers -156 (not enough diamonds) as the app expects. */
    public void spend(Map<String, Object> user, int diamonds) throws BackendServer.ApiError {
        spend(user, diamonds, "Diamonds spent");
    }

    /** The same, recorded in the wallet's history under the action shown to the user. */
    public synchronized void spend(Map<String, Object> user, int diamonds, String action) throws BackendServer.ApiError {
        long held = number(user.get("diamonds"));
        if (held < diamonds) throw new BackendServer.ApiError(-156, "Not enough diamonds");
        user.put("diamonds", held - diamonds);
        if (diamonds != 0) record(user, -diamonds, held - diamonds, action, "expenditure");
    }

    /** Diamonds that another user paid (a grabbed coins rain), into the wallet and its history as income. */
    public synchronized void receive(Map<String, Object> user, int diamonds, String action) {
        long held = number(user.get("diamonds")) + diamonds;
        user.put("diamonds", held);
        record(user, diamonds, held, action, "income");
    }

    /** One entry of the wallet's history (com.sylabex.bill.DiamondHistory): the action is what the user reads. */
    private void record(Map<String, Object> user, int diamonds, long balance, String action, String type) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", newToken());
        record.put("title", action);
        record.put("action", action);
        record.put("type", type);
        record.put("diamonds", diamonds);
        record.put("account_balances", balance);
        record.put("time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        history(String.valueOf(user.get("user_id"))).add(record);
    }

    public void did(String userId, String what) {
        Map<String, Integer> day = deeds.computeIfAbsent(userId, id -> new ConcurrentHashMap<>())
                .computeIfAbsent(LocalDate.now(), date -> new ConcurrentHashMap<>());
        day.merge(what, 1, Integer::sum);
    }

    public int doneToday(String userId, String what) {
        return doneOn(userId, LocalDate.now(), what);
    }

    private int doneOn(String userId, LocalDate date, String what) {
        Map<String, Integer> day = deeds.getOrDefault(userId, Collections.emptyMap()).get(date);
        return day == null ? 0 : day.getOrDefault(what, 0);
    }

    /** Whether the user checked in on the given day (0 = Monday) of this week. */
    public boolean checkedIn(String userId, int dayOfWeek) {
        LocalDate monday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1);
        return doneOn(userId, monday.plusDays(dayOfWeek), "check_in") > 0;
    }

    public List<Map<String, Object>> history(String userId) {
        return histories.computeIfAbsent(userId, id -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** Puts num of the resource id into the user's bag (the gift panel's bag tab), as the bag routes keep items. */
    @SuppressWarnings("unchecked")
    public static void toBag(Map<String, Object> user, Object id, long num) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", id);
        entry.put("num", num);
        synchronized (user) {
            ((List<Object>) user.computeIfAbsent("bag", key -> new ArrayList<>())).add(entry);
        }
    }

    public static long number(Object value) {
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return value == null ? 0 : (long) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Age in years from a birthdate holding a four-digit year (and month, day when given); else the stored age. */
    public static int age(Map<String, Object> user) {
        Matcher m = Pattern.compile("(\\d{4})\\D?(\\d{1,2})?\\D?(\\d{1,2})?").matcher(String.valueOf(user.get("birthdate")));
        if (!m.find()) return (int) number(user.get("age"));
        LocalDate born = LocalDate.of(Integer.parseInt(m.group(1)), m.group(2) == null ? 1 : Integer.parseInt(m.group(2)),
                m.group(3) == null ? 1 : Integer.parseInt(m.group(3)));
        return java.time.Period.between(born, LocalDate.now()).getYears();
    }

    /** Another user as the viewer sees them: private fields left out, relation flags from the store. */
    public Map<String, Object> view(String viewerId, Map<String, Object> user) {
        Map<String, Object> copy = new LinkedHashMap<>(user);
        for (String key : new String[] {"session", "token", "rongcloud_token", "rongyun_token", "diamonds", "phone", "superlike_remaining_times",
                "purchased_remaining_accost_times", "starter_progress", "starter_claimed", "bag", "match_message", "unread_count",
                "unsent_messages", "manga_avatar_history", "party_invitation", "accident_leave_recall"}) copy.remove(key);
        copy.keySet().removeIf(key -> key.startsWith("remaining_"));
        String id = String.valueOf(user.get("user_id"));
        boolean followed = has(follows, viewerId, id);
        boolean beFollowed = has(follows, id, viewerId);
        copy.put("age", age(user));
        copy.put("followed", followed);
        // is_follow: the user asked the viewer to be friends (the profile accepts or rejects it; the followers list keeps them).
        copy.put("is_follow", beFollowed);
        copy.put("be_followed", beFollowed);
        copy.put("has_follow", beFollowed);
        copy.put("liked", followed);
        copy.put("is_friend", followed && beFollowed);
        copy.put("is_superlike", has(superLikes, viewerId, id));
        copy.put("has_superlike", has(superLikes, id, viewerId));
        copy.put("blocked", has(blocks, viewerId, id));
        copy.put("is_blocked", has(blocks, id, viewerId));
        copy.put("follower", countFollowers(id));
        copy.put("following", set(follows, id).size());
        // The app reads avatar and frame as non-null and takes the user's party id from virtual_user_info.
        copy.putIfAbsent("avatar", "");
        copy.putIfAbsent("frame", "");
        // The number that search rows and profiles show as the user's ID.
        copy.putIfAbsent("init_num", user.getOrDefault("gened_id", id));
        copy.put("virtual_user_info", virtualInfo(user));
        copy.put("new_party", newParty(this, viewerId, user));
        return copy;
    }

    /** The room the user is in now, else "" (UserInfo.new_party: the "In party" marks; a tap on the picture opens it); "" to others when he hides it from the real scene. */
    public static String newParty(Store store, String viewerId, Map<String, Object> user) {
        if (!String.valueOf(user.get("user_id")).equals(viewerId) && !PartySocialRoutes.showsPartyStatus(user, 0)) return "";
        Map<String, Object> room = PartyRoutes.roomOf(store, PartyRoutes.virtualUid(user));
        return room == null ? "" : String.valueOf(room.get("id"));
    }

    /** The user's party side as UserInfo.virtual_user_info carries it. */
    public static Map<String, Object> virtualInfo(Map<String, Object> user) {
        Map<String, Object> virtual = new LinkedHashMap<>();
        virtual.put("virtual_uid", PartyRoutes.virtualUid(user));
        for (String key : new String[] {"nickname", "avatar", "gender", "bio", "frame"}) virtual.put(key, user.get(key) == null ? "" : user.get(key));
        virtual.put("age", age(user));
        virtual.put("real_uid", String.valueOf(user.get("user_id")));
        virtual.put("purchased_avatar", user.get("manga_avatar_history") instanceof List && !((List<?>) user.get("manga_avatar_history")).isEmpty());
        return virtual;
    }

    public int countFollowers(String userId) {
        int count = 0;
        for (Map.Entry<String, Set<String>> entry : follows.entrySet()) {
            if (entry.getValue().contains(userId)) count++;
        }
        return count;
    }

    public List<Map<String, Object>> views(String viewerId, List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> user : list) out.add(view(viewerId, user));
        return out;
    }

    /** Users by id, in the order given, skipping unknown ids. */
    public List<Map<String, Object>> usersById(Iterable<String> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> user = users.get(id);
            if (user != null) out.add(user);
        }
        return out;
    }

    /** The page (0-based) of a list. */
    public static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, page) * Math.max(1, size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    public Map<String, Object> user(String userId) throws BackendServer.ApiError {
        Map<String, Object> user = users.get(userId);
        if (user == null) throw new BackendServer.ApiError(-2, "User not found");
        return user;
    }
}
