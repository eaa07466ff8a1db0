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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {
    /** The seed file: the system property backend.seed, else stubs/backend/seed.json under the working folder. */
    public static final String SEED = System.getProperty("backend.seed", "stubs/backend/seed.json");

    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Codes sent by SMS, by zone and phone; the replacement prints them instead of sending. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final Map<String, String> phoneUsers = new ConcurrentHashMap<>();
    public final Map<String, Object> seed = new LinkedHashMap<>();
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

    public Map<String, Object> user(String userId) throws BackendServer.ApiError {
        Map<String, Object> user = users.get(userId);
        if (user == null) throw new BackendServer.ApiError(-2, "User not found");
        return user;
    }
}
