/*
 * Hides the activity's loading indicator and shows the message as a toast. It uses the network
 * icon when the code is -9999 and the normal icon otherwise.
 */
package app.ui.actions

import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.business.user.UserInformationActivity

class ErrorToastHandler(private val activity: UserInformationActivity) : (Pair<String, Number>) -> Unit {
    override fun invoke(pair: Pair<String, Number>) {
        activity.hideLoading()
        val code = pair.second.toInt()
        val iconRes = if (code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon
        ImageUrlUtils.showMessage(pair.first, iconRes, 6)
    }
}
