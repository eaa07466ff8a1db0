/*
 * Handles a failed request on the single-picture step by clearing the uploading flag and hiding
 * loading. It then shows the error's message unless its code is suppressed, using the network icon
 * for -9999.
 */
package app.login.register

import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError
import app.ui2.showMessage

class StepPictureErrorHandler(
    private val page: StepPictureSingleFragment,
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        page.isUploading = false
        page.hideLoading()
        // Errors with code -2 or -666 are not shown to the user.
        if (error.code != -2) {
            if (error.code != -666) {
                error.message?.showMessage(
                    if (error.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon
                )
            }
        }
    }
}
