package com.sylabex.party.dailytask

import com.sylabex.app.R
import app.ui.binding.ImageFourTextBinding
import app.ui2.showToast
import com.sylabex.party.entity.HasPartyInfo
import com.sylabex.party.entity.RedemptionStoreItemInfo
import app.party.dailytask.RedeemProductDialog as StoreItemRedeemDialog
import app.ui2.showDialog

/**
 * Opens the redeem dialog for a store item when the user owns a party room,
 * otherwise asks the user to create a room first.
 */
class RoomJumpOrToastLambda(
    private val activity: PartyDailyTaskListActivity,
    private val info: RedemptionStoreItemInfo,
    private val binding: ImageFourTextBinding
) : (HasPartyInfo) -> Unit {

    /**
     * Receives the server's answer on room ownership; redeeming requires owning a party room.
     */
    override fun invoke(hasPartyInfo: HasPartyInfo) {
        if (hasPartyInfo.has_party) {
            val dialog = StoreItemRedeemDialog()
            dialog.redeemItem = info
            showDialog(activity, dialog)
        } else {
            // Uses the binding's context for the string, so the activity is needed only to host
            // the dialog.
            val string = binding.root.context.getString(R.string.party_go_to_create_your_room_first)
            showToast(string)
        }
    }
}
