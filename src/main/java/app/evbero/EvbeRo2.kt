package app.evbero

import android.graphics.Bitmap

/**
 * One replaceable resource of a gift or effect animation (VAP): key names the slot ("user_a_avatar",
 * "user_a_name", ...) that a PartyEventListener fills.
 */
class EvbeRo2(@JvmField var key: String = "")

/** Receives the image for an image slot. */
typealias PartyMember2 = (Bitmap) -> Unit

/** Receives the text for a text slot; null leaves it empty. */
typealias EvbeRoInfo = (String?) -> Unit
