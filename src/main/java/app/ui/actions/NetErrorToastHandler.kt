/*
 * Error callback for the user-info screen. It clears loading, then shows the error message as a
 * toast, with the network icon for code -9999 and the normal icon otherwise. A null message shows
 * nothing.
 */
package app.ui.actions

import app.ui2.ImageUrlUtils
import com.sylabex.ofo.business.user.UserInformationActivity
import com.sylabex.ofo.network.LitNetError

class NetErrorToastHandler(val activity: UserInformationActivity) : (LitNetError) -> Unit {
    override fun invoke(err: LitNetError) {
        activity.hideLoading()
        val message = err.message
        if (message != null) {
            ImageUrlUtils.showMessage(
                message,
                if (err.code == -9999) com.sylabex.app.R.mipmap.toast_network_icon else com.sylabex.app.R.mipmap.toast_normal_icon,
                6
            )
        }
    }
}
