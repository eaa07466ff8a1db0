package app.iterators

/** Maps an element index of a list to the matching index in its reversed view. */
fun reverseElementIndex(index: Int, list: List<*>): Int {
    if (index < 0 || index > list.lastIndex) {
        throw IndexOutOfBoundsException("Element index $index must be in range [${IntRange(0, list.lastIndex)}].")
    }
    return list.lastIndex - index
}

/** Maps an insertion position of a list to the matching position in its reversed view. */
fun reversePositionIndex(index: Int, list: List<*>): Int {
    if (index < 0 || index > list.size) {
        throw IndexOutOfBoundsException("Position index $index must be in range [${IntRange(0, list.size)}].")
    }
    return list.size - index
}
