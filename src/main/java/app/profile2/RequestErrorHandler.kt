/*
 * Hides loading and toasts the error message, using the network icon for code -9999 or the normal
 * one, then restores the fragment's buttons.
 */
package app.profile2

import app.ui2.toast
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError

class RequestErrorHandler(private val fragment: PersonalFragment) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        fragment.hideLoading()
        error.message?.toast(if (error.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon)
        fragment.restoreButtons()
    }
}
