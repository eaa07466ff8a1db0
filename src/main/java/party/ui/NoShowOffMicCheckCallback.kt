/*
 * On confirm, passes the held request params and session to the admin popup's sendBlockEmoji. That
 * send runs whether or not the box was checked. The off-mic no-show flag is stored only when it
 * was.
 */
package party.ui

import app.party.PartySession
import app.util3.MmkvStore
import party.dialog.RemoveMembersCheckDialog

class NoShowOffMicCheckCallback(
    private val handler: PartyAdminPopup,
    private val paramsC: HashMap<String, Any>,
    private val evbeRo: PartySession
) : RemoveMembersCheckDialog.OnCheckConfirmListener {

    override fun onCheckConfirmed(isChecked: Boolean) {
        handler.sendBlockEmoji(paramsC, evbeRo)
        if (isChecked) {
            MmkvStore.putVirtualUserBoolean(
                "sp_key_no_show_off_mic_check",
                true
            )
        }
    }
}
