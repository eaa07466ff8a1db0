/*
 * Error callback that sets the received network error's message to null.
 */
package party.viewmodel

import com.sylabex.ofo.network.LitNetError

object ClearErrorMessageCallback : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        error.message = null
    }
}
