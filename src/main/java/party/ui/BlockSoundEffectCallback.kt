/*
 * On confirm, asks the admin popup to block sound effects for this session. The no-show preference
 * key is stored for the virtual user only when the box was checked.
 */
package party.ui

import app.party.PartySession
import app.util3.MmkvStore
import party.dialog.RemoveMembersCheckDialog

class BlockSoundEffectCallback(
    private val handler: PartyAdminPopup,
    private val evbeRo: PartySession
) : RemoveMembersCheckDialog.OnCheckConfirmListener {

    override fun onCheckConfirmed(isChecked: Boolean) {
        handler.sendBlockSoundEffects(evbeRo, true)
        if (isChecked) {
            MmkvStore.putVirtualUserBoolean(
                "sp_key_party_no_show_block_sound_effects",
                true
            )
        }
    }
}
