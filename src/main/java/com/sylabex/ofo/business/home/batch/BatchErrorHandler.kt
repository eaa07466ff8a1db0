/*
 * Failure callback for a batch request: shows the error's message when it has one, and always
 * dismisses the loading dialog.
 */
package com.sylabex.ofo.business.home.batch

import com.sylabex.ofo.network.LitNetError
import app.base.third.LoadingDialogFragment
import app.ui2.showMessage

class BatchErrorHandler(private val dialog: LoadingDialogFragment) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        error.message?.showMessage()
        dialog.dismissAllowingStateLoss()
    }
}
