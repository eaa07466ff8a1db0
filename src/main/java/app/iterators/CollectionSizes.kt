package app.iterators

/** Size helpers for presizing lists built from an iterable. */
object CollectionSizes {
    /** The size of items when it is a Collection, else default. */
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default

    /** As [sizeOrDefault]. */
    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int = sizeOrDefault(items, default)
}
