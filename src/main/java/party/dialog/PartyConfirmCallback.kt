/*
 * On confirm, sends the mode currently selected in the dialog's adapter to the view model for that
 * room.
 */
package party.dialog

import app.base.third.ConfirmDialogFragment

class PartyConfirmCallback(private val owner: EvbeRoModeListDialog) : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
        val roomId = owner.partySession.room.id
        owner.viewModel.changeRoomMode(owner.adapter.selectedMode, roomId)
    }

    override fun onCancel() {

    }
}
