/*
 * On confirm, saves the block-gender setting as true through the admin popup. The
 * sp_key_no_show_block_gender flag is stored for the virtual user only if the box was checked.
 */
package party.ui

import app.util3.MmkvStore
import party.dialog.RemoveMembersCheckDialog

class NoShowBlockGenderCallback(
    private val handler: PartyAdminPopup
) : RemoveMembersCheckDialog.OnCheckConfirmListener {

    override fun onCheckConfirmed(isChecked: Boolean) {
        handler.saveBlockGender(true)
        if (isChecked) {
            MmkvStore.putVirtualUserBoolean(
                "sp_key_no_show_block_gender",
                true
            )
        }
    }
}
