/*
 * Opens one of two dialogs through LiteEyeUtils.showDialogSafely, picked by action code. Code 0
 * shows AllGiftsDialog for the fragment's otherVirtualUid. Any other code shows EditBadgeDialog
 * with a ConfirmTargetCallback built on the fragment as its listener.
 */
package app.party

import android.os.Bundle
import android.view.View
import party.gift.AllGiftsDialog
import app.hilt2.EditBadgeDialog
import app.ui.LiteEyeUtils

class PartyHomeDialogClickListener(val fragment: PartyUserDetailFragment, val action: Int): View.OnClickListener {

    override fun onClick(v: View) {
        when(action) {
            0 -> {
                LiteEyeUtils.showDialogSafely(
                    fragment.requireContext(),
                    AllGiftsDialog().apply {
                        // The viewed user's id reaches the dialog only through its arguments
                        // bundle, under virtual_user_id.
                        arguments = Bundle().apply {
                            putString("virtual_user_id", fragment.otherVirtualUid)
                        }
                })
            }
            else -> {
                // Uses the clicked view's context rather than the fragment's.
                LiteEyeUtils.showDialogSafely(v.context, EditBadgeDialog().apply {
                    listener = ConfirmTargetCallback(fragment)
                })
            }
        }
    }
}
