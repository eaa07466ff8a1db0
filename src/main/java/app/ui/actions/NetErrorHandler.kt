/*
 * On a network error, hides loading on the dialog's host activity when it is a BaseActivity;
 * otherwise does nothing.
 */
package app.ui.actions

import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.network.LitNetError

class NetErrorHandler(val fragment: UserInfoDialog) : (LitNetError) -> Unit {
    override fun invoke(value: LitNetError) {
        (fragment.activity as? BaseActivity)?.hideLoading()
    }
}
