/*
 * Observer for LitNetError that clears the owning BioStepFragment's loading flag and indicator,
 * then toasts any message, using the network icon when the code is -9999.
 */
package app.login.register

import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError

class BioErrorHandler(private val owner: BioStepFragment) :
    (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        owner.loading = false
        owner.hideLoading()
        it.message?.let { message ->
            ImageUrlUtils.showMessage(
                message, if (it.code == -9999)
                    R.mipmap.toast_network_icon
                else R.mipmap.toast_normal_icon, 6
            )
        }
    }
}
