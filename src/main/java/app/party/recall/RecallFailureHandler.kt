/*
 * Does the same as the error handler: it dismisses the loading dialog, then shows the error
 * message when that message is not null.
 */
package app.party.recall

import app.base.third.LoadingDialogFragment
import app.ui2.ImageUrlUtils
import com.sylabex.ofo.network.LitNetError

class RecallFailureHandler(
    val dialog: LoadingDialogFragment,
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        dialog.dismissAllowingStateLoss()
        error.message?.let { ImageUrlUtils.showMessage(it, 0, 7) }
    }
}
