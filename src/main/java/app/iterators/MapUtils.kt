/*
 * Java-facing names for the stdlib map builders; none of them take a null pair.
 */
package app.iterators

/** Map builders that the callers reach by object name. */
object MapUtils {
    /**
     * With duplicate keys the last pair's value wins, e.g. ("a",1),("a",2) gives {a=2}.
     */
    @JvmStatic fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(*pairs)
    @JvmStatic fun <K, V> mapOfPairs(pairs: Array<out Pair<K, V>>): Map<K, V> = kotlin.collections.mapOf(*pairs)
    @JvmStatic fun <K, V> mapOfPair(pair: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(pair)
    @JvmStatic fun <K, V> hashMapOf(vararg pairs: Pair<K, V>): HashMap<K, V> = kotlin.collections.hashMapOf(*pairs)
    /**
     * Iteration follows the order in which each key first appeared.
     */
    @JvmStatic fun <K, V> linkedMapOf(vararg pairs: Pair<K, V>): LinkedHashMap<K, V> = kotlin.collections.linkedMapOf(*pairs)
}
