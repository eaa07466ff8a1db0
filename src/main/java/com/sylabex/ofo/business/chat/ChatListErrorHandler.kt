/*
 * Handles a network error by hiding the top activity's loading indicator and showing the error
 * message as a toast.
 */
package com.sylabex.ofo.business.chat

import com.sylabex.ActivityHolder as TopActivityHolder
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.network.LitNetError
import app.dispatch2.ToastUtils as ToastUtil

object ChatListErrorHandler : (LitNetError) -> Unit {
    override fun invoke(litNetError: LitNetError) {
        val activity: BaseActivity? = TopActivityHolder.topActivity()
        activity?.hideLoading()
        // A null message only hides the loading indicator; no toast appears.
        litNetError.message?.let { ToastUtil.show(it, 0, 3) }
    }
}
