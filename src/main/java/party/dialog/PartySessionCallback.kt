/*
 * Confirm-dialog callback that asks the mode dialog's view model to switch the room to the chosen
 * mode; cancelling does nothing.
 */
package party.dialog

import app.base.third.ConfirmDialogFragment
import party.dialog.EvbeRoModeDialog as EvbeRoFragment

class PartySessionCallback(val owner: EvbeRoFragment):ConfirmDialogFragment.DialogCallback{

    override fun onConfirm() {
        val value=owner.viewModel
        value.changeRoomMode(owner.roomMode,owner.partySession.room.id)
    }

    override fun onCancel() {

    }
}
