/*
 * Runs each event on the handler after that event's own delay.
 */
package party.gift.anim

import android.os.Handler

class AnimEventDispatcher (private val handler: Handler) {

    fun post(event: AnimEvent) {
        handler.postDelayed(event, event.delay)
    }
}
