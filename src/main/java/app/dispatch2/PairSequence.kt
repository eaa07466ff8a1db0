/*
 * Collects DismissListener entries in a list and iterates them in insertion order; duplicates are
 * kept, and the sequence can be iterated more than once.
 */
package app.dispatch2

class PairSequence : Sequence<DismissListener> {
    @JvmField
    val items = ArrayList<DismissListener>()
    fun addEntry(func: Any?, useBias: String) {
        val entry = DismissListener(useBias, func)
        items += entry
    }

    override fun iterator(): Iterator<DismissListener> {
        return items.iterator()
    }
}
