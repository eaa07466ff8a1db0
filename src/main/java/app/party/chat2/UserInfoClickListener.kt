/*
 * Opens the profile panel for a gift message's recipient on tap, but only when the host has a
 * recipient and targetMode is 0; otherwise the tap does nothing.
 */
package app.party.chat2

import android.view.View
import party.dialog.PartyProfileDialog

/**
 * 点击 item 弹出用户信息面板
 */
class UserInfoClickListener(private val host: GiftMessageItem) : View.OnClickListener {
    override fun onClick(v: View) {
        if (host.recipient != null && host.targetMode == 0) {
            PartyProfileDialog.showProfileWithAction(
                host.context,
                host.recipient?.virtual_uid!!,
                true
            )
        }
    }
}
