/*
 * Instantiates through callBy with no arguments; zero or several qualifying constructors raise
 * IllegalArgumentException.
 */
package app.reflect

import cz.d_2

fun <T : Any> d_2<T>.instantiateNoArgs(): T {
    return this.i().singleOrNull { it.parameters.all { param -> param.o() } }?.callBy(emptyMap())
        ?: throw IllegalArgumentException("Class should have a single no-arg constructor: $this")
}
