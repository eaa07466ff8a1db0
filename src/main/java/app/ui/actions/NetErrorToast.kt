/*
 * Toasts an error's message, passing 0 and 7. Errors without a message show nothing.
 */
package app.ui.actions

import app.ui2.ImageUrlUtils
import com.sylabex.ofo.network.LitNetError

object NetErrorToast : (LitNetError) -> Unit {
    override fun invoke(e: LitNetError) {
        val msg = e.message
        if (msg != null) {
            ImageUrlUtils.showMessage(msg, 0, 7)
        }
    }
}
