/*
 * Hides the fragment's loading indicator, then toasts the error message when there is one. Code
 * -9999 picks the network icon and any other code the normal icon.
 */
package app.login.register

import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError

internal class RelationshipErrorHandler(private val fragment: RelationshipGoalFragment) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        fragment.hideLoading()
        error.message?.let {
            ImageUrlUtils.showMessage(it, when (error.code) {
                -9999 -> R.mipmap.toast_network_icon
                else -> R.mipmap.toast_normal_icon
            }, 6)
        }
    }
}
