package unnamed

import analytics.GAEvent

/**
 * Builds a GAEvent with its first parameters set; the caller adds more and sends it.
 */
object EventFactory {
    /** An event with two key-value pairs. */
    @JvmStatic
    fun create(eventName: String, key1: String, value1: String?, key2: String, value2: String?): GAEvent {
        val event = GAEvent(eventName)
        event.putString(key1, value1)
        event.putString(key2, value2)
        return event
    }

    /** An event with its page name, page element and campaign. */
    @JvmStatic
    fun create(eventName: String, pageName: String, pageElement: String, campaign: String): GAEvent {
        val event = GAEvent(eventName)
        event.setPageName(pageName)
        event.setPageElement(pageElement)
        event.setCampaign(campaign)
        return event
    }

    @JvmStatic
    fun newFromStrings(eventName: String, key1: String, value1: String?, key2: String, value2: String?): GAEvent =
        create(eventName, key1, value1, key2, value2)
}

fun createGAEvent(eventName: String, key1: String, value1: String?, key2: String, value2: String?): GAEvent =
    EventFactory.create(eventName, key1, value1, key2, value2)

/** The same event builder under the name the registration and request screens call. */
fun newFromStrings(eventName: String, key1: String, value1: String?, key2: String, value2: String?): GAEvent =
    EventFactory.create(eventName, key1, value1, key2, value2)

/** The same, with the event name as the receiver: "click".newFromStrings(key1, value1, key2, value2). */
@JvmName("newFromStringsOn")
fun String.newFromStrings(key1: String, value1: String?, key2: String, value2: String?): GAEvent =
    EventFactory.create(this, key1, value1, key2, value2)
