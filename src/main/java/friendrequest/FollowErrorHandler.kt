/*
 * Handles a failed follow request for VisitorFragment by hiding its loading indicator and showing
 * the error's message as a toast.
 */
package friendrequest

import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError

/**
 * 错误处理回调：隐藏加载并提示错误信息。
 */
class FollowErrorHandler(private val fragment: VisitorFragment) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        fragment.hideLoading()
        // Nothing is shown when the message is null; code -9999 picks the network icon.
        error.message?.let { msg ->
            ImageUrlUtils.showMessage(
                msg,
                if (error.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon,
                6,
            )
        }
    }
}
