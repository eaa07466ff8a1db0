/*
 * Turns a network error into a toast for RegisterNeedFragment. It hides the loading dialog, then
 * shows the message with the network icon for code -9999 and the normal icon otherwise; a null
 * message shows nothing.
 */
package app.login.register

import app.ui2.showMessage
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError

class NetworkErrorToastHandler(
    private val fragment: RegisterNeedFragment
) : Function1<LitNetError, Unit> {
    override fun invoke(it: LitNetError) {
        fragment.hideLoading()
        val message = it.message
        if (message != null) {
            showMessage(
                message, if (it.code == -9999) R.mipmap.toast_network_icon
                else R.mipmap.toast_normal_icon,
                6
            )
        }
    }
}
