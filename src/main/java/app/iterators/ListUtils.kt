/*
 * firstItem, firstOrNull, itemOrNull and elementOrNull are the same lookup. toMutableList and its
 * aliases (i0, copy, copyList) and toArrayList always build a new list, so callers may change the
 * result without touching the input. sorted and plus take no null.
 */
package app.iterators

/**
 * List helpers that the callers reach by object name; each does what the stdlib function of the
 * same job does, and a null list counts as empty.
 */
object ListUtils {
    @JvmStatic fun <T> firstItem(list: List<T>?): T? = list?.firstOrNull()
    @JvmStatic fun <T> firstOrNull(list: List<T>?): T? = list?.firstOrNull()
    @JvmStatic fun <T> itemOrNull(list: List<T>?): T? = list?.firstOrNull()
    @JvmStatic fun <T> elementOrNull(list: List<T>?): T? = list?.firstOrNull()
    @JvmStatic fun <T> lastItem(list: List<T>?): T? = list?.lastOrNull()
    /**
     * Index comes first; a negative or too large index gives null, not an exception.
     */
    @JvmStatic fun <T> itemAt(index: Int, list: List<T>?): T? = list?.getOrNull(index)
    @JvmStatic fun <T> toSet(items: Iterable<T>?): Set<T> = items?.toSet() ?: emptySet()
    @JvmStatic fun <T> toList(items: Iterable<T>?): List<T> = items?.toList() ?: emptyList()
    @JvmStatic fun <T> toMutableList(items: Collection<T>?): MutableList<T> = items?.toMutableList() ?: mutableListOf()
    @JvmStatic fun <T> i0(items: Collection<T>?): MutableList<T> = toMutableList(items)
    @JvmStatic fun <T> copy(items: Collection<T>?): MutableList<T> = toMutableList(items)
    @JvmStatic fun <T> copyList(items: Collection<T>?): MutableList<T> = toMutableList(items)
    @JvmStatic fun <T> toArrayList(items: Collection<T>?): ArrayList<T> = if (items == null) ArrayList() else ArrayList(items)
    /**
     * A negative n is still rejected with IllegalArgumentException by the stdlib take.
     */
    @JvmStatic fun <T> take(items: Iterable<T>?, n: Int): List<T> = items?.take(n) ?: emptyList()
    /**
     * sortedWith is stable, so items the comparator calls equal keep their input order.
     */
    @JvmStatic fun <T> sorted(comparator: Comparator<in T>, items: Iterable<T>): List<T> = items.sortedWith(comparator)
    @JvmStatic fun <T> plus(items: Collection<T>, element: T): List<T> = items + element
}
