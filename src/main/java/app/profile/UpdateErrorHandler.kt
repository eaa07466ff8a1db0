/*
 * Handles a failed update for SexualOrientationDialog. It casts the result to LitNetError, hides
 * loading and shows any message, choosing the network icon for code -9999.
 */
package app.profile

import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError

class UpdateErrorHandler(private val fragment: SexualOrientationDialog) :
    (Any?) -> Unit  {
    override fun invoke(result: Any?) {
        val error = result as LitNetError
        fragment.hideLoading()
        error.message?.let { message ->
            ImageUrlUtils.showMessage(
                message,
                if (error.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon,
                6
            )
        }
    }
}
