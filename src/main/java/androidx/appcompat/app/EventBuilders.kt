package androidx.appcompat.app

import analytics.GAEvent

/**
 * Small shared helpers of the app that sit under this package name: events made with their
 * first parameters, and the item counted from a list's end.
 */
object EventBuilders {
    /** An event [eventName] with one parameter set. */
    @JvmStatic
    fun eventWith(eventName: String, key: String, value: String?): GAEvent {
        val event = GAEvent(eventName)
        event.putString(key, value)
        return event
    }

    /** An event [eventName] whose [key1] is [value1] and whose [key2] is [value2]. */
    @JvmStatic
    fun eventWithTwo(value1: String?, key1: String, eventName: String, key2: String, value2: String?): GAEvent {
        val event = GAEvent(eventName)
        event.putString(key1, value1)
        event.putString(key2, value2)
        return event
    }

    /** The item [fromEnd] places from the end of [list]; 1 gives the last. */
    @JvmStatic
    fun <T> itemFromEnd(list: List<T>, fromEnd: Int): T = list[list.size - fromEnd]
}
