/*
 * Works like DefaultErrorToast but first hides the fragment's loading indicator, so loading ends
 * even when the error has no message.
 */
package friendrequest

import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError
import app.ui2.ImageUrlUtils

/**
 *
 *   Des : LitNet Error
 */

class ErrorToastHandler(val fragment: FriendRequestFragment) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        fragment.hideLoading()
        error.message?.let {
            ImageUrlUtils.showMessage(it,if (error.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon, 6)
        }
    }
}
