/*
 * Turns a two-argument comparison lambda into a standard Comparator.
 */
package card.swipe

class FunctionComparator<T>(private val function: (lhs: T, rhs: T) -> Int) : Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int {
        return function(lhs, rhs)
    }
}
