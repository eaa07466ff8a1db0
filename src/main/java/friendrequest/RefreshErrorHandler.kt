/*
 * Hides FriendRequestTabFragment's loading indicator after a failed request and shows the error
 * message as a toast when one exists.
 */
package friendrequest

import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError

/**
 * 请求错误回调：隐藏加载并提示错误信息。
 */
class RefreshErrorHandler(private val fragment: FriendRequestTabFragment) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        fragment.hideLoading()
        // Code -9999 shows the network icon; other codes show the normal icon.
        error.message?.let { msg ->
            ImageUrlUtils.showMessage(
                msg,
                if (error.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon,
                6,
            )
        }
    }
}
