/*
 * Maps keys to values through weak references, so an entry does not keep its key alive. put wraps
 * each key in a WeakKey registered with this object, which is itself the reference queue. get
 * probes with a lookup key supplied by the subclass and releases it afterwards. Collected keys are
 * removed by run, which blocks on the queue until interrupted, or by callers polling it; iteration
 * skips entries whose key has been collected.
 */
package util.cache;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.ConcurrentMap;

public abstract class WeakCache<K, V, L> extends ReferenceQueue<K> implements Runnable, Iterable<Map.Entry<K, V>> {
    public final ConcurrentMap<WeakKey<K>, V> map;

    public static final class WeakKey<K> extends WeakReference<K> {
        public final int hash;

        public WeakKey(K key, ReferenceQueue<? super K> referenceQueue) {
            super(key, referenceQueue);
            // The identity hash is taken while the key is alive and kept. After collection get()
            // returns null, and the entry must still hash to the same bucket to be removed.
            this.hash = System.identityHashCode(key);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof WeakKey) {
                return ((WeakKey) obj).get() == get();
            }
            // Any other object decides equality itself, which lets a LookupKey probe match a
            // stored WeakKey from either side.
            return obj.equals(this);
        }

        @Override
        public int hashCode() {
            return this.hash;
        }

        @Override
        public String toString() {
            return String.valueOf(get());
        }
    }

    public WeakCache(ConcurrentHashMap concurrentMap) {
        this.map = concurrentMap;
    }

    public V get(K key) {
        Objects.requireNonNull(key);
        IdentityWeakCache.LookupKey lookupKey = lookupKey(key);
        try {
            V value = this.map.get(lookupKey);
            return value == null ? null : value;
        } finally {
            // Released in finally, so the probe is reset even if the map lookup throws.
            releaseKey((L) lookupKey);
        }
    }

    public abstract IdentityWeakCache.LookupKey lookupKey(Object obj);

    public V put(K key, V value) {
        if (key == null) {
            // throw null raises a NullPointerException, so null keys are rejected here just as get
            // rejects them.
            throw null;
        }
        // Each put wraps the key anew. An existing entry for the same object is found through the
        // identity hash and the referent comparison, so its value is replaced and returned rather
        // than duplicated.
        return this.map.put(new WeakKey<>(key, this), value);
    }

    public abstract void releaseKey(L key);

    @Override
    public final String toString() {
        return this.map.toString();
    }

    @Override // java.lang.Iterable
    public Iterator<Map.Entry<K, V>> iterator() {
        return new EntryIterator(this.map.entrySet().iterator());
    }

    @Override // java.lang.Runnable
    public void run() {
        while (true) {
            try {
                if (Thread.interrupted()) {
                    return;
                }
                ConcurrentMap<WeakKey<K>, V> concurrentMap = this.map;
                // remove() blocks until a key is collected. The loop ends on interruption, whether
                // it is flagged between removals or thrown while waiting.
                concurrentMap.remove(remove());
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public final class WeakEntry implements Map.Entry<K, V> {
        public final Map.Entry<WeakKey<K>, V> entry;
        /**
         * Holding the key strongly keeps it reachable while this entry is in use.
         */
        public final K key;

        public WeakEntry(Object obj, Map.Entry entry) {
            this.key = (K) obj;
            this.entry = entry;
        }

        @Override // java.util.Map.Entry
        public final K getKey() {
            return this.key;
        }

        @Override // java.util.Map.Entry
        public final V getValue() {
            return this.entry.getValue();
        }

        @Override // java.util.Map.Entry
        public final V setValue(V value) {
            // Null values are refused, matching the ConcurrentHashMap behind the cache, which
            // stores no nulls.
            Objects.requireNonNull(value);
            return this.entry.setValue(value);
        }
    }

    public final class EntryIterator implements Iterator {
        public Map.Entry<WeakKey<K>, V> currentEntry;
        /**
         * The next live key, held strongly from advance until next returns it, so the collector
         * cannot clear it between hasNext and next; null means the iteration is over.
         */
        public K nextKey;
        public final Iterator<Map.Entry<WeakKey<K>, V>> underlying;

        public EntryIterator(Iterator it) {
            this.underlying = it;
            advance();
        }

        // skips entries whose keys have already been collected
        public final void advance() {
            while (this.underlying.hasNext()) {
                Map.Entry<WeakKey<K>, V> next = this.underlying.next();
                this.currentEntry = next;
                K key = next.getKey().get();
                this.nextKey = key;
                if (key != null) {
                    return;
                }
            }
            this.currentEntry = null;
            this.nextKey = null;
        }

        @Override // java.util.Iterator
        public final boolean hasNext() {
            return this.nextKey != null;
        }

        @Override // java.util.Iterator
        public final Object next() {
            K key = this.nextKey;
            if (key != null) {
                try {
                    return new WeakEntry(key, this.currentEntry);
                } finally {
                    // advance runs in finally, after the entry has been built from the current key
                    // and map entry, so the returned entry keeps them while the iterator moves on.
                    advance();
                }
            }
            throw new NoSuchElementException();
        }

        @Override // java.util.Iterator
        public final void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
