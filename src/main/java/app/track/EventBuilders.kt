package app.track

import analytics.GAEvent
import unnamed.EventFactory

/** A GAEvent named eventName with two string params put; see EventFactory.newFromStrings. */
fun newFromStrings(eventName: String, key1: String, value1: String?, key2: String, value2: String?): GAEvent =
    EventFactory.newFromStrings(eventName, key1, value1, key2, value2)
