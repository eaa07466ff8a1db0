/*
 * Closes the loading dialog first. Only when the server returned users does it hand them to
 * BatchSendActivity through the shared pendingUsers list, start that screen and store the new
 * diamond balance. An empty result only dismisses the dialog.
 */
package com.sylabex.ofo.business.home.batch

import android.content.Context
import android.content.Intent
import com.sylabex.ofo.business.login.LoginModel
import app.base.third.LoadingDialogFragment

class BatchResultHandler(
    private val dialog: LoadingDialogFragment,
    private val context: Context
) : (BatchResult) -> Unit {
    override fun invoke(result: BatchResult) {
        dialog.dismissAllowingStateLoss()
        if (result.user_infos.isNotEmpty()) {
            BatchSendActivity.pendingUsers.apply {
                clear()
                addAll(result.user_infos)
            }
            context.startActivity(Intent(context, BatchSendActivity::class.java))
            LoginModel.currentUser.diamonds = result.cur_diamonds.toLong()
        }
    }
}
