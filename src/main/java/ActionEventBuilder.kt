import analytics.GAEvent

/**
 * Builds a GAEvent with two key/value params already put, for the caller to add more and send.
 */
object ActionEventBuilder {
    @JvmStatic
    fun build(eventName: String, key1: String, value1: Any?, key2: String, value2: Any?): GAEvent =
        GAEvent(eventName).put(key1, value1).put(key2, value2)
}
