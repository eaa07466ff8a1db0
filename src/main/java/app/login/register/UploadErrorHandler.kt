/*
 * Clears the fragment's isDirty flag, hides loading, and toasts the error message if present. Code
 * -9999 uses the network icon and any other code the normal one.
 */
package app.login.register

import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError

internal class UploadErrorHandler(private val fragment: UploadPictureFragment) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        fragment.isDirty = false
        fragment.hideLoading()
        error.message?.let {
            ImageUrlUtils.showMessage(it, when (error.code) {
                -9999 -> R.mipmap.toast_network_icon
                else -> R.mipmap.toast_normal_icon
            }, 6)
        }
    }
}
