package app.chat.ui

import app.ui2.showMessage
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class NetErrorHandler(
    private val host: EditAliasDialog
) : (LitNetError) -> Unit {
    /**
     * Hides loading first. Code -9999 gets the network icon and other codes the normal icon.
     * Errors without a message show no toast.
     */
    override fun invoke(it: LitNetError) {
        host.hideLoading()
        it.message?.also { message ->
            showMessage(
                message,
                if (it.code == -9999)
                    R.mipmap.toast_network_icon
                else
                    R.mipmap.toast_normal_icon
            )
        }
    }
}
