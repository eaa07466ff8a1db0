/*
 * Blanks the message of a network error by changing the error in place.
 */
package party.viewmodel

import com.sylabex.ofo.network.LitNetError

object NetErrorMessageClearer : (LitNetError) -> Unit {
    override fun invoke(e: LitNetError) {
        e.message = null
    }
}
