/*
 * Error callback for a BirthdayStepFragment request. It resets pageSelected, hides loading, and
 * passes any message to showMessage, with the network icon for code -9999.
 */
package app.login.register

import app.ui2.showMessage
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError

class RegisterErrorToastHandler(private val fragment: BirthdayStepFragment) : (LitNetError) -> Unit {

    override fun invoke(it: LitNetError) {
        fragment.pageSelected = false
        fragment.hideLoading()
        it.message?.let { msg ->
            showMessage(
                msg,
                if (it.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon,
                6
            )
        }
    }
}
