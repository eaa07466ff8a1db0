package app.listeners

/**
 * Handed one value when it arrives (an RTC room's join time, a joined user's id, the speakers' volumes).
 */
fun interface ValueCallback<T> {
    fun call(value: T)
}
