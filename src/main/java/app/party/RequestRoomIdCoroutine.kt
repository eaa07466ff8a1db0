package app.party

import party.PartyApi
import app.network.ApiService

//协程请求
suspend fun requestRoomIdCoroutine() = ApiService.api.create(PartyApi::class.java)
        .getMinePartyList(1, 2)
