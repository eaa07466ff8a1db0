package party.gift2

import java.util.Comparator

// Orders pairs by their second value, largest first.
class DescendingPairComparator<T> : Comparator<Pair<T, Int>> {
    /**
     * Comparing b before a reverses the order. Equal seconds return 0.
     */
    override fun compare(a: Pair<T, Int>, b: Pair<T, Int>): Int =
        compareValues(b.second, a.second)
}
