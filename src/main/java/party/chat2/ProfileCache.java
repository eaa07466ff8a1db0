/*
 * Process-wide holder of main-thread profile state: a handler for posting work, id maps, a pending
 * map, a queue and an LRU cache.
 */
package party.chat2;

import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.HashMap;
import java.util.LinkedList;

public final class ProfileCache {
    public static final ProfileCache instance = new ProfileCache();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final HashMap<String, Integer> userInfoMap = new HashMap<>();
    public final HashMap pendingMap = new HashMap<>();
    /**
     * Holds at most 200 entries and evicts the least recently used one.
     */
    public final LruCache<String, Object> cache = new LruCache<>(200);
    public final LinkedList queue = new LinkedList<>();
}
