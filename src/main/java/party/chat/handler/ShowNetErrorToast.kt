/*
 * Passes the error's message to ImageUrlUtils.showMessage; an error with a null message shows
 * nothing.
 */
package party.chat.handler

import app.ui2.ImageUrlUtils
import com.sylabex.ofo.network.LitNetError

internal object ShowNetErrorToast : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        val message = error.message
        if (message != null) {
            ImageUrlUtils.showMessage(message, 0, 7)
        }
    }
}
