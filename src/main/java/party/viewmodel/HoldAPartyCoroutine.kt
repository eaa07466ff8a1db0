package party.viewmodel

import com.sylabex.party.entity.HoldPartyInfo

/**
 * Returns the holdParty response unchanged; callers handle success and failure.
 */
suspend fun holdAParty(viewModel: PartyUserModel, id: String): MutableResData<HoldPartyInfo> {
    val result = viewModel.service.holdParty(id)
    return result
}
