/*
 * Toasts an error's message, using the network icon for code -9999 and the normal icon otherwise;
 * a null message shows nothing.
 */
package friendrequest

import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError
import app.ui2.ImageUrlUtils

/**
 *
 *   Des : LitNet Error
 */

object DefaultErrorToast : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        error.message?.let {
            ImageUrlUtils.showMessage(it,if (error.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon, 6)
        }
    }
}
