package app.util

/**
 * Splits a list into consecutive batches of at most size items, in order: 250 uids in batches
 * of 120 give 120, 120 and 10. Each batch is a copy; the list type is the one the caller keeps.
 */
object ListPartitioner {
    @Suppress("UNCHECKED_CAST")
    fun <T, L : List<T>> partition(size: Int, list: List<T>): ArrayList<L> {
        val batches = ArrayList<L>()
        var start = 0
        while (start < list.size) {
            val end = minOf(start + size, list.size)
            batches.add(ArrayList(list.subList(start, end)) as L)
            start = end
        }
        return batches
    }
}
