/*
 * Hides loading on a network error and shows the error message, if there is one, with an icon
 * chosen by the error code.
 */
package app.userlist

import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError

class NetErrorToast(val fragment: ContactListFragment) : Function1<LitNetError, Unit?> {
    override operator fun invoke(err: LitNetError) {
        fragment.hideLoading()
        err.message?.let {
            ImageUrlUtils.showMessage(it,
                if (err.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon,
                6)
        }
    }
}
