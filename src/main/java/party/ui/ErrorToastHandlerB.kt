/*
 * Passes a network error's message to showMessage and skips errors whose message is null.
 */
package party.ui

import com.sylabex.ofo.network.LitNetError
import app.ui2.showMessage

object ErrorToastHandlerB : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        error.message?.let {
            showMessage(it)
        }
    }
}
