/*
 * Reacts to the check dialog's confirm: it starts an AdminMuteCoroutine in GlobalScope, calls the
 * optional callback without waiting for it, and, if the box was checked, stores true under
 * sp_key_no_show_party_mute_mic_check.
 */
package party.dialog

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.party.PartySession
import app.util3.MmkvStore

class MuteCheckCallback(
    private val partySession: PartySession,
    private val roomId: Int,
    callback: MuteMicCallback?
) : RemoveMembersCheckDialog.OnCheckConfirmListener {
    private val callback: MuteMicCallback? = callback

    override fun onCheckConfirmed(checked: Boolean) {
        val uid = partySession.room.id
        AdminMuteCoroutine(GlobalScope, uid, roomId, true).start()
        callback?.onMuted()
        if (checked) {
            MmkvStore.putVirtualUserBoolean("sp_key_no_show_party_mute_mic_check", true)
        }
    }
}
