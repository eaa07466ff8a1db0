/*
 * Asks the view model's service to hold a party for a room id. The suspend function returns the
 * service's MutableResData. The class wraps the same request as a suspend block typed to IResult.
 */
package party.viewmodel

import com.sylabex.party.entity.HoldPartyInfo

suspend fun holdAParty(viewModel: PartyUserModel, id: String): MutableResData<HoldPartyInfo> {
    val result = viewModel.service.holdParty(id)
    return result
}

/** The hold-a-party request for one room, as the block that launchWithResult runs. */
class HoldAPartyCoroutine(
    private val viewModel: PartyUserModel,
    private val id: String,
) : suspend () -> com.sylabex.ofo.network.IResult<HoldPartyInfo> {
    /**
     * The continuation argument is accepted and ignored. The object is built only from the view
     * model and id.
     */
    constructor(viewModel: PartyUserModel, id: String, continuation: Any?) : this(viewModel, id)

    override suspend fun invoke(): com.sylabex.ofo.network.IResult<HoldPartyInfo> = viewModel.service.holdParty(id)
}
