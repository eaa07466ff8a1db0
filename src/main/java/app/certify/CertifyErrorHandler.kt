/*
 * Reacts to a failed network call on the authentication screen by hiding its loading indicator and
 * showing the error's message.
 */
package app.certify

import com.sylabex.app.R
import com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity
import com.sylabex.ofo.network.LitNetError
import app.ui2.ImageUrlUtils

internal class CertifyErrorHandler(private val activity: AuthenticationActivityActivity) :
    (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        activity.hideLoading()
        // A null message shows nothing; code -9999 picks the network icon and any other code picks
        // the normal one.
        it.message?.let { msg ->
            ImageUrlUtils.showMessage(
                msg,
                if (it.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon,
                6
            )
        }
    }
}
