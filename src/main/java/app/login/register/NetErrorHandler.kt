/*
 * Ends loading on the interests screen after a network error and toasts the error message, if
 * there is one.
 */
package app.login.register

import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError

class NetErrorHandler(private val fragment: InterestsFragment) : (LitNetError) -> Unit {
    override fun invoke(msg: LitNetError) {
        fragment.apply {
            isLoading = false
            hideLoading()

            msg.message?.let {
                // Code -9999 gets the network icon; every other code gets the normal one.
                ImageUrlUtils.showMessage(it, type = if (msg.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon)
            }
        }
    }
}
