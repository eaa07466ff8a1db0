/*
 * Handles a failed request for PreferFilterFragment. It hides the fragment's loading indicator
 * and, if the error has a message, shows it as a toast.
 */
package app.profile

import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError

internal class LoginErrorHandler(private val fragment: PreferFilterFragment) : Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        fragment.hideLoading()
        val msg = error.message
        if (msg != null) {
            // Code -9999 selects the network icon; every other code uses the normal icon.
            val iconRes = if (error.code == -9999) {
                R.mipmap.toast_network_icon
            } else {
                R.mipmap.toast_normal_icon
            }
            ImageUrlUtils.showMessage(msg, iconRes, 6)
        }
    }
}
