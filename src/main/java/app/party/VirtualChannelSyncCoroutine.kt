package app.party

import party.PartyApi
import app.network.ApiService

/**
 * Fetches the virtual party id and returns it untyped as Any?.
 */
internal class VirtualChannelSyncCoroutine : suspend () -> Any? {
    constructor(arity: Int, continuation: Any?) : this()

    override suspend fun invoke(): Any? {
        return ApiService.api.create(PartyApi::class.java).getVirtualPartyId()
    }
}
