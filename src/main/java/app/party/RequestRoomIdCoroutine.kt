package app.party

import party.PartyApi
import app.network.ApiService

//协程请求
suspend fun requestRoomIdCoroutine() = ApiService.api.create(PartyApi::class.java)
        .getMinePartyList(1, 2)

/**
 * requestRoomIdCoroutine as the request object the party home launches. Its two arguments (a
 * lambda arity and a completion) are not used by the request.
 */
class RequestRoomIdCoroutine(private val arity: Int, private val completion: Any?) :
    suspend () -> com.sylabex.ofo.network.IResult<com.sylabex.party.entity.PartyListResult> {
    override suspend fun invoke() = requestRoomIdCoroutine()
}
