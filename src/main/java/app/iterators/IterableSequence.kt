/*
 * Exposes an Iterable as a Sequence by delegating iterator to it.
 */
package app.iterators

class IterableSequence(@JvmField val iterable: Iterable<Any?>) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> {
        return iterable.iterator()
    }
}
