/*
 * Applies the mapper to the list item at a given index. An index out of range throws from the list
 * lookup.
 */
package app.hilt7

class IndexedItemMapper<T, R>(private val items: List<T>, private val mapper: ((T) -> R)) :
    ((Int) -> R) {
    override fun invoke(index: Int): R {
        val original = items[index]
        return mapper(original)
    }
}
