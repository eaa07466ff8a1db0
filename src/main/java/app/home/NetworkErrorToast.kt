package app.home

import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError
import app.ui2.showMessage

/**
 * Shows the error message as a toast, with the network icon for code -9999.
 */
internal object NetworkErrorToast : (LitNetError) -> Unit {
    @Override
    override fun invoke(error: LitNetError) {
        // Errors without a message show nothing. Code -9999 picks the network icon.
        error.message?.let { msg ->
            msg.showMessage(
                if (error.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon,
                6
            )
        }
    }
}
