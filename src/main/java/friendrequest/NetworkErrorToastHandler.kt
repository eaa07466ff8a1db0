/*
 * Toasts a LitNetError's message, using the network icon for code -9999 and the normal icon
 * otherwise. Errors without a message show nothing.
 */
package friendrequest

import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError

internal object NetworkErrorToastHandler : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val error = value as LitNetError
        val message = error.message ?: return
        val iconRes = if (error.code == -9999) {
            R.mipmap.toast_network_icon
        } else {
            R.mipmap.toast_normal_icon
        }
        ImageUrlUtils.showMessage(message, iconRes, 6)
    }
}
