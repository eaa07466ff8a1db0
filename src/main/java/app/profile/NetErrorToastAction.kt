/*
 * Error callback for EditRelationshipDialog: it clears the host's loading state and shows a toast
 * for any non-null message, with the network icon for code -9999.
 */
package app.profile

import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError

class NetErrorToastAction(private val host: EditRelationshipDialog) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        host.hideLoading()
        val message = error.message
        if (message != null) {
            ImageUrlUtils.showMessage(message, if (error.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon, 6)
        }
    }
}
