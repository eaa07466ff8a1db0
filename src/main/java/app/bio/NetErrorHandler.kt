/*
 * Handles a failed request by hiding the loading indicator and showing any error message, with
 * code -9999 picking the network icon; only during an upload does it clear the flag and close the
 * dialog.
 */
package app.bio

import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError

/**
 * 网络错误回调。
 */
class NetErrorHandler(
    private val fragment: ChatTipDialog,
) : (LitNetError) -> Unit {

    override fun invoke(error: LitNetError) {
        fragment.hideLoading()
        error.message?.let {
            ImageUrlUtils.showMessage(
                it,
                if (error.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon,
            )
        }
        if (fragment.isUploading) {
            fragment.isUploading = false
            fragment.dismissAllowingStateLoss()
        }
    }
}
