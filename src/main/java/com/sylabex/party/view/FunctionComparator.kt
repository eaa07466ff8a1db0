/*
 * Adapts a two-argument lambda to Comparator, returning its result unchanged.
 */
package com.sylabex.party.view

class FunctionComparator<T>(
    private val function: (T, T) -> Int
) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return function.invoke(o1, o2)
    }
}
