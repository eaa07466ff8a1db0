/*
 * Sends a params map to PartyApi.updatePartyExtraInfo, either through a direct suspend function or
 * through a suspend-lambda object that keeps the params until it is invoked.
 */
package party.ui

import app.network.ApiService
import party.PartyApi
import com.sylabex.ofo.network.IResult

suspend fun partyBlockCoroutine(params: HashMap<String, Any>): Any =
    ApiService.api.create<PartyApi>(PartyApi::class.java)
        .updatePartyExtraInfo(params)

/**
 * The request object form of partyBlockCoroutine: sends params to updatePartyExtraInfo.
 */
class PartyBlockCoroutine(private val params: HashMap<String, Any>) : suspend () -> IResult<Any> {
    // The second argument is discarded, and only params is kept for the later call.
    constructor(params: HashMap<String, Any>, continuation: Any?) : this(params)

    override suspend fun invoke(): IResult<Any> =
        ApiService.api.create<PartyApi>(PartyApi::class.java).updatePartyExtraInfo(params)
}
