/*
 * Callback that copies the fee onto the current session's room and then publishes the received
 * Boolean to unbanResult.
 */
package party.viewmodel

import app.party.PartyChatManager

class MembershipFeeApplier(
    private val fee: String,
    private val viewModel: PartyMemberGroupViewModel
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        try {
            val room = PartyChatManager.getInstance().session?.room
            // A null session or room skips this assignment; a fee that does not parse as an Int
            // throws, the empty catch swallows it, and the room keeps its old fee.
            room?.membership_fee = fee.toInt()
        } catch (e: Exception) {
        }
        viewModel.unbanResult.value = value
    }
}
