/*
 * Supplies current time as a Long through one functional method.
 */
package analytics2

fun interface ClockSource {
    fun now(): Long
}
