/*
 * Callback contract receiving the milliseconds left on each countdown tick.
 */
package mq

interface TickListener {
    fun onTick(millisUntilFinished: Long)
}
