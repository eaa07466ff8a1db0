/*
 * Process-wide key-value store of a_2 records: entries is a static ConcurrentHashMap, so every
 * SdkCache instance, not just the lazily created singleton, reads and writes the same map, and the
 * constructor argument is ignored.
 */
package com.tencent.qimei.cache;

import java.util.concurrent.ConcurrentHashMap;

import com.tencent.qimei.z.a_2;

public class SdkCache {
    public static final ConcurrentHashMap<String, a_2> entries = new ConcurrentHashMap<>();

    public SdkCache(com.tencent.qimei.x.a_2 cacheConfig) {
    }

    public a_2 getEntry(String key) {
        return entries.get(key);
    }

    public void putEntry(String key, a_2 record) {
        entries.put(key, record);
    }

    public static final class InstanceHolder {
        public static final SdkCache INSTANCE = new SdkCache(null);
    }

    public static SdkCache getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
