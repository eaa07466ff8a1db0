/*
 * Defers a room-mode change: invoking it passes the stored params to the admin model's service.
 */
package party.viewmodel

import com.sylabex.party.viewmodels.PartyAdminModel

class ChangeRoomModeContinuation(
    private val viewModel: PartyAdminModel,
    private val params: HashMap<String, Any>,
) {
    suspend operator fun invoke() = viewModel.service.changeRoomMode(params)
}
