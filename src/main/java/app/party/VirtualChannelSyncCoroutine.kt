/*
 * Suspending call that asks the party API for the virtual party; the two-argument constructor
 * discards its arguments.
 */
package app.party

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.VirtualParty
import party.PartyApi
import app.network.ApiService

internal class VirtualChannelSyncCoroutine() : suspend () -> IResult<VirtualParty> {
    constructor(arity: Int, continuation: Any?) : this()

    override suspend fun invoke(): IResult<VirtualParty> {
        return ApiService.api.create(PartyApi::class.java).getVirtualPartyId()
    }
}
