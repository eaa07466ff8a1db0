/*
 * Handles a network error by dismissing the loading dialog and showing the error's message as a
 * toast on the current base activity.
 */
package app.floating

import app.base.third.LoadingDialogFragment
import app.dispatch2.ToastUtils
import com.sylabex.ActivityHolder
import com.sylabex.ofo.network.LitNetError

class NetErrorHandler(private val dialog: LoadingDialogFragment):Function1<LitNetError, Unit> {
    override fun invoke(it: LitNetError) {
        dialog.dismissAllowingStateLoss()
        ToastUtils.showToast(ActivityHolder.getCurrentBaseActivity(),it.message)
    }
}
