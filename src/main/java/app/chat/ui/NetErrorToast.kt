package app.chat.ui

import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError

/** The pet editor's observer of a failed request: ends loading and shows the error's message. */
class NetErrorToast(private val fragment: EditPetFragment) : (LitNetError) -> Unit {
    override fun invoke(err: LitNetError) {
        fragment.hideLoading()
        err.message?.let {
            ImageUrlUtils.showMessage(it,
                if (err.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon,
                6)
        }
    }
}
