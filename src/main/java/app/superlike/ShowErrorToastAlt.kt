/*
 * Shows a network error's message through showMessage; an error whose message is null shows
 * nothing.
 */
package app.superlike

import app.ui2.ImageUrlUtils
import com.sylabex.ofo.network.LitNetError

object ShowErrorToastAlt : Function1<LitNetError, Unit> {

    override fun invoke(error: LitNetError) {
        val message = error.message ?: return
        ImageUrlUtils.showMessage(message)
    }
}
