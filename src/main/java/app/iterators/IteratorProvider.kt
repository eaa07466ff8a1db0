/*
 * A zero-argument function object that asks the wrapped iterable for an iterator on every call.
 */
package app.iterators

import kotlin.jvm.internal.Lambda

internal class IteratorProvider(
    @JvmField val iterable: Iterable<Any?>
) : Lambda<Iterator<Any?>>(0), Function0<Iterator<Any?>> {
    override fun invoke(): Iterator<Any?> {
        return iterable.iterator()
    }
}
