/*
 * Error callback for a RegisterPictureFragment photo upload. It clears the pending flag, hides
 * loading, and passes any message to showMessage, with the network icon for code -9999.
 */
package app.login.register

import app.ui2.showMessage
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError

class PhotoUploadErrorHandler(private val fragment: RegisterPictureFragment) : (LitNetError) -> Unit {

    override fun invoke(it: LitNetError) {
        fragment.hasPending = false
        fragment.hideLoading()
        it.message?.let { msg ->
            showMessage(
                msg,
                if (it.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon,
                6
            )
        }
    }
}
