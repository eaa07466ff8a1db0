package monitor

import analytics.GAEvent

/** Sends one page report: each entry of the map becomes a parameter of a "page_info" event. */
object EventReporter {
    @JvmStatic
    fun report(data: Map<String, Any?>) {
        val event = GAEvent("page_info")
        for ((key, value) in data) {
            event.put(key, value)
        }
        event.track()
    }
}
