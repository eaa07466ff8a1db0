/*
 * Shows a real person verification dialog over the conversation activity when a list result holds
 * more than three items; with three or fewer, nothing happens.
 */
package app.chat.ui

import app.ui.DialogUtils
import app.verification.RealPersonVerificationFragment
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.network.ListResult

class LargeListDialogCallback(val activity: OfoConversationActivity) : (ListResult<*>) -> Unit {
    override fun invoke(result: ListResult<*>) {
        if (result.data.size > 3) {
            DialogUtils.showDialog(activity, RealPersonVerificationFragment())
        }
    }
}
