/*
 * Wraps a two-argument function as a Comparator so sortWith can use it.
 */
package app.profile.rerank

class ComparatorAdapter (val comparatorFunction : (o1: Any?, o2: Any?) -> Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return comparatorFunction.invoke(o1, o2)
    }
}
