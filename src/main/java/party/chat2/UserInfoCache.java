/*
 * Process-wide caches for user profiles, levels and same-city distances, plus a set of keys in
 * flight.
 */
package party.chat2;

import android.util.LruCache;

import com.sylabex.ofo.business.login.entity.UserInfo;

import java.util.HashSet;

public final class UserInfoCache {
    public static final UserInfoCache instance;
    public LruCache<String, UserInfo> userInfoCache;
    public LruCache<String, Integer> levelCache;
    public HashSet pendingKeys;
    /** Same-city distances drawn once per user_id, so a user keeps the same figure. */
    public java.util.HashMap<String, Integer> distanceCache = new java.util.HashMap<>();

    static {
        // The static block fills the fields in before publishing instance: up to 500 profiles and
        // 1000 levels, each evicting the least recently used entry.
        UserInfoCache userInfoCache = new UserInfoCache();
        userInfoCache.userInfoCache = new LruCache<>(500);
        userInfoCache.levelCache = new LruCache<>(1000);
        userInfoCache.pendingKeys = new HashSet();
        instance = userInfoCache;
    }
}
