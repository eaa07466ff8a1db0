/*
 * Confirming always reports the auto-lock-mic switch as on; ticking the box also stores the
 * no-show flag.
 */
package party.dialog

import app.util3.MmkvStore

class AutoLockMicCheckListener(
    val owner: PartyMenuFragment.MenuAdapter
) : RemoveMembersCheckDialog.OnCheckConfirmListener {

    override fun onCheckConfirmed(isChecked: Boolean) {
        owner.trackAutoLockMicSwitch(true)
        if (isChecked) {
            MmkvStore.putVirtualUserBoolean("sp_key_no_show_party_auto_lock_mic_check", true)
        }
    }

}
