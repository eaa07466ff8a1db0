/*
 * Tracks the remaining time of a countdown that steps once per second. start is ignored while
 * running, and CountdownTicker keeps remainingMillis, isRunning and onFinish updated.
 */
package app.party.view

class Countdown(var remainingMillis: Long, val onFinish: () -> Unit) {
    var isRunning = false
    var ticker: CountdownTicker? = null
    fun start() {
        if (!isRunning) {
            ticker = CountdownTicker(this, remainingMillis, 1000L)
            ticker!!.start()
            isRunning = true
        }
    }
}
