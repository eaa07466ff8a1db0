/*
 * One View.OnClickListener class carries three untyped values and a branch number, and onClick
 * casts those values to the types that branch expects. Branch 0 passes an official-message button
 * bean and its message to OfficialMessageProvider.handleMessageJump. Branch 1 either runs a
 * party-status request or opens a redeem dialog for a store item. Any other branch toggles a row's
 * selection in a multi-choice adapter. Callers must pass the values in the order the chosen branch
 * casts them, or the cast throws when the view is clicked.
 */
package app.chat.provider

import android.view.View
import app.party.dailytask.RedeemProductDialog
import app.ui.LiteEyeUtils
import app.ui.binding.ImageFourTextBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.chat.entity.OfficialMessageBtnBean
import com.sylabex.ofo.business.chat.message.OfoOfficialMessage
import com.sylabex.party.dailytask.PartyDailyTaskListActivity
import com.sylabex.party.dailytask.RoomJumpOrToastLambda
import com.sylabex.party.dailytask.requestHasParty
import com.sylabex.party.entity.RedemptionStoreItemInfo
import party.info.PartyMemberFragment

// Shared click listener; branch selects which captured action runs.
class ItemClickListener(
    @JvmField val owner: Any?,
    @JvmField val value1: Any?,
    @JvmField val value2: Any?,
    @JvmField val branch: Int
) : View.OnClickListener {
    /**
     * The branch is fixed at construction, so every click on one listener instance runs the same
     * action.
     */
    override fun onClick(view: View?) {
        when (branch) {
            0 -> {
                val provider = owner as OfficialMessageProvider
                // The bean is cast as nullable, so a message with no button bean still reaches
                // handleMessageJump.
                val bean = value1 as OfficialMessageBtnBean?
                val message = value2 as OfoOfficialMessage
                provider.run {
                    OfficialMessageProvider.handleMessageJump(bean, message)
                }
                return
            }
            1 -> {
                val info = owner as RedemptionStoreItemInfo
                val activity = value1 as PartyDailyTaskListActivity
                val binding = value2 as ImageFourTextBinding
                activity.run {
                    // Only an item whose resource_type is exactly "background" goes through the
                    // requestHasParty request, with RoomJumpOrToastLambda as the callback. Every
                    // other type, including null, opens RedeemProductDialog directly.
                    if (info.resource_type == "background") {
                        viewModel.request(
                            ::requestHasParty,
                            RoomJumpOrToastLambda(activity, info, binding),
                            null
                        )
                    } else {
                        // The item is set on the dialog before it is handed to showDialogSafely,
                        // with the activity as host.
                        val dialog = RedeemProductDialog()
                        dialog.redeemItem = info
                        LiteEyeUtils.showDialogSafely(activity, dialog)
                    }
                }
                return
            }
            else -> {
                val adapter = owner as PartyMemberFragment.MultiChoiceAdapter
                val holder = value1 as BaseViewHolder
                val fragment = value2 as PartyMemberFragment
                adapter.run {
                    // Selection toggles on absoluteAdapterPosition: a position already in
                    // selectedPositions is removed, and any other position is added. For example,
                    // tapping row 3 twice leaves the set as it was.
                    if (selectedPositions.contains(holder.absoluteAdapterPosition)) {
                        selectedPositions.remove(holder.absoluteAdapterPosition)
                    } else {
                        selectedPositions.add(holder.absoluteAdapterPosition)
                    }
                    // The buttons are refreshed from the updated set first. Then notifyItemChanged
                    // rebinds only this row, so its look follows the new selection.
                    fragment.updateMultiChoiceButtons()
                    notifyItemChanged(holder.absoluteAdapterPosition)
                }
                return
            }
        }
    }
}
