/*
 * Error callback for UserInfoDialog that hides the host's loading indicator when the host is a
 * BaseActivity. It then toasts the message, using the network icon for code -9999. Errors without
 * a message show nothing.
 */
package app.ui.actions

import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.network.LitNetError
import app.ui2.ImageUrlUtils

class FragmentErrorHandler(private val fragment: UserInfoDialog) : (LitNetError) -> Unit {
    override fun invoke(e: LitNetError) {
        if (fragment.activity is BaseActivity) {
            (fragment.activity as BaseActivity).hideLoading()
        }
        val msg = e.message
        if (msg != null) {
            val iconRes = if (e.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon
            ImageUrlUtils.showMessage(msg, iconRes, 6)
        }
    }
}
