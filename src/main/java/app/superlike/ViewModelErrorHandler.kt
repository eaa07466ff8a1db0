/*
 * On a network error while the tip dialog is pending, clears pending and hides the loading view;
 * the message is shown only when it is not null.
 */
package app.superlike

import app.ui2.ImageUrlUtils
import com.sylabex.ofo.network.LitNetError

class ViewModelErrorHandler(
    private val owner: SuperLikeTipDialog
) : Function1<LitNetError, Unit> {

    override fun invoke(error: LitNetError) {
        if (owner.pending) {
            owner.pending = false
            owner.hideLoading()
            val message = error.message ?: return
            ImageUrlUtils.showMessage(message)
        }
    }
}
