/*
 * Shows a failed request's message through ImageUrlUtils.showMessage, and nothing when the message
 * is null.
 */
package party.chat.handler

import app.ui2.ImageUrlUtils
import com.sylabex.ofo.network.LitNetError

internal object ShowRequestErrorToast : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        val message = error.message
        if (message != null) {
            ImageUrlUtils.showMessage(message, 0, 7)
        }
    }
}
