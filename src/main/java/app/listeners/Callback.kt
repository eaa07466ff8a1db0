package app.listeners

/**
 * Told that something happened, with no value (an RTC room's join error, leave or joined event).
 */
fun interface Callback {
    fun call()
}
