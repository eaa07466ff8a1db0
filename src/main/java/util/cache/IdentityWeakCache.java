/*
 * Specialises WeakCache to identity keys. Entries are stored under weak references hashed by
 * System.identityHashCode, and lookups probe the map with a LookupKey that compares referents with
 * == instead of allocating a weak reference. When useThreadLocal is set, the probe comes from a
 * per-thread instance, and releaseKey clears it after each lookup so the thread does not keep the
 * looked-up object reachable. SelfCleaningCache also removes collected entries from the reference
 * queue ahead of reads, writes and iteration.
 */
package util.cache;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class IdentityWeakCache<K, V> extends WeakCache {
    /**
     * One probe per thread, reused by every lookup on that thread; lookupKey takes it only when
     * useThreadLocal is true.
     */
    public static final ThreadLocal reusableKey = new ThreadLocal() {
        @Override // java.lang.ThreadLocal
        public final Object initialValue() {
            return new LookupKey<>();
        }
    };
    public final boolean useThreadLocal;

    public static final class LookupKey<K> {
        public int hash;
        public K referent;

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (obj instanceof LookupKey) {
                // Matches another probe or a stored WeakKey by the identity of the referent, so
                // two equal but distinct objects are different keys. Together with the identity
                // hash, this lets a probe find the entry a WeakKey was stored under.
                return ((LookupKey) obj).referent == this.referent;
            }
            return ((WeakCache.WeakKey) obj).get() == this.referent;
        }

        @Override // java.lang.Object
        public int hashCode() {
            return this.hash;
        }
    }

    static {
        new AtomicLong();
    }

    public IdentityWeakCache(boolean useThreadLocal, ConcurrentHashMap concurrentMap) {
        super(concurrentMap);
        this.useThreadLocal = useThreadLocal;
    }

    @Override
    public LookupKey lookupKey(Object obj) {
        // Without the thread-local, each call makes a fresh probe.
        LookupKey lookupKey = this.useThreadLocal ? (LookupKey) reusableKey.get() : new LookupKey();
        lookupKey.referent = obj;
        lookupKey.hash = System.identityHashCode(obj);
        return lookupKey;
    }

    @Override
    public void releaseKey(Object obj) {
        LookupKey lookupKey = (LookupKey) obj;
        // Clearing the referent drops the probe's strong reference, and zeroing the hash resets it
        // for the next use.
        lookupKey.referent = null;
        lookupKey.hash = 0;
    }

    // Drops collected keys before every lookup, insert and iteration.
    public static final class SelfCleaningCache<K, V> extends IdentityWeakCache {
        public SelfCleaningCache() {
            super(canUseThreadLocal(), new ConcurrentHashMap<>());
        }

        // the shared thread-local key is only used when loaded by the system class loader or its parent
        private static boolean canUseThreadLocal() {
            // A null loader means the bootstrap loader, which counts as allowed. Any failure while
            // asking for the system loader leaves the thread-local disallowed.
            ClassLoader classLoader = LookupKey.class.getClassLoader();
            boolean useThreadLocal;
            if (classLoader != null) {
                useThreadLocal = false;
                try {
                    if (classLoader == ClassLoader.getSystemClassLoader()
                            || classLoader == ClassLoader.getSystemClassLoader().getParent()) {
                        useThreadLocal = true;
                    }
                } catch (Throwable e) {
                }
            } else {
                useThreadLocal = true;
            }
            return useThreadLocal;
        }

        @Override
        public final Object get(Object key) {
            while (true) {
                // poll does not block, so this drains only references already enqueued. Each one
                // is the same WeakKey instance used as a map key, and its stored hash finds the
                // entry even though its referent is gone.
                Reference<? extends K> reference = poll();
                if (reference == null) {
                    return super.get(key);
                }
                this.map.remove(reference);
            }
        }

        @Override
        public final LookupKey lookupKey(Object obj) {
            LookupKey lookupKey = this.useThreadLocal ? (LookupKey) IdentityWeakCache.reusableKey.get() : new LookupKey();
            lookupKey.referent = obj;
            lookupKey.hash = System.identityHashCode(obj);
            return lookupKey;
        }

        @Override
        public final Object put(Object key, Object value) {
            while (true) {
                Reference<? extends K> reference = poll();
                if (reference == null) {
                    return super.put(key, value);
                }
                this.map.remove(reference);
            }
        }

        @Override
        public final void releaseKey(Object obj) {
            LookupKey lookupKey = (LookupKey) obj;
            lookupKey.referent = null;
            lookupKey.hash = 0;
        }

        @Override
        public final Iterator<Map.Entry<K, V>> iterator() {
            while (true) {
                Reference<? extends K> reference = poll();
                if (reference == null) {
                    return super.iterator();
                }
                this.map.remove(reference);
            }
        }
    }
}
