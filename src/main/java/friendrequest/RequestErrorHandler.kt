/*
 * Handles a failed RequestActivity request. It hides loading before the null-message check, so
 * loading clears even when no toast shows. Code -9999 gets the network icon.
 */
package friendrequest

import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.business.home.request.RequestActivity
import com.sylabex.ofo.network.LitNetError

internal class RequestErrorHandler(
    private val host: RequestActivity,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val error = value as LitNetError
        host.hideLoading()
        val message = error.message ?: return
        val iconRes = if (error.code == -9999) {
            R.mipmap.toast_network_icon
        } else {
            R.mipmap.toast_normal_icon
        }
        ImageUrlUtils.showMessage(message, iconRes, 6)
    }
}
