/*
 * Handles a visitor-list error by hiding the host's loading state. When the error has a message,
 * it is shown with a network icon for code -9999 or a normal icon otherwise.
 */
package friendrequest

import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError

internal class VisitorErrorToastHandler(private val host: VisitorFragment) : (LitNetError) -> Unit {

    override fun invoke(error: LitNetError) {
        host.hideLoading()
        error.message?.let {
            ImageUrlUtils.showMessage(it, if (error.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon, 6)
        }
    }
}
