// Stand-in for io.agora.common.LruCache of the Agora SDK, which the served RTC 3.4.0 does not hold.
package io.agora.common;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map that keeps at most its capacity of entries, dropping the least recently used. */
public class LruCache<K, V> extends LinkedHashMap<K, V> {
    private final int capacity;

    public LruCache(int capacity) {
        super(16, 0.75f, true);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > capacity;
    }
}
