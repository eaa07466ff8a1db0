/*
 * Handles network errors for the likes screen. It always hides the loading indicator, then shows a
 * toast with a code-chosen icon only when the error carries a message.
 */
package friendrequest

import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError
import app.ui2.ImageUrlUtils

class NetErrorHandler(private val fragment: MyLikesFragment) : (LitNetError) -> Unit {
    override fun invoke(err: LitNetError) {
        fragment.hideLoading()
        err.message?.let {
            // -9999 marks a network failure and gets the network icon
            val resId =
                if (err.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon
            ImageUrlUtils.showMessage(it, resId, 6)
        }
    }
}
