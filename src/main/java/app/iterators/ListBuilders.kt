package app.iterators

/** List builders that the callers reach by object name. */
object ListBuilders {
    @JvmStatic fun <T> listOf(vararg items: T): MutableList<T> = items.toMutableList()
    /** A list of just [item]. */
    @JvmStatic fun <T> toList(item: T): List<T> = kotlin.collections.listOf(item)
}
