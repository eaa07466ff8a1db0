/*
 * Java-facing names for Kotlin stdlib builders; each list builder returns a new list that is not
 * backed by the caller's array or collection.
 */
package app.iterators

/** Collection helpers that the callers reach by object name. */
object CollectionUtils {
    /**
     * Array.toList copies, so later writes to the varargs array do not show through.
     */
    @JvmStatic fun <T> listOf(vararg items: T): List<T> = items.toList()
    @JvmStatic fun <T> toList(vararg items: T): List<T> = items.toList()
    @JvmStatic fun <T> arrayListOf(vararg items: T): ArrayList<T> = kotlin.collections.arrayListOf(*items)
    @JvmStatic fun <T> newArrayList(vararg items: T): ArrayList<T> = kotlin.collections.arrayListOf(*items)
    @JvmStatic fun <T> toArrayList(items: Collection<T>): ArrayList<T> = ArrayList(items)
    @JvmStatic fun <T> iterableOf(items: Iterable<T>): Iterable<T> = items
    /**
     * lastIndex is size minus one, so -1 for an empty array or list.
     */
    @JvmStatic fun lastIndex(chars: CharArray): Int = chars.lastIndex
    @JvmStatic fun <T> lastIndex(items: Array<T>): Int = items.lastIndex
    @JvmStatic fun lastIndex(items: List<*>): Int = items.lastIndex
}
