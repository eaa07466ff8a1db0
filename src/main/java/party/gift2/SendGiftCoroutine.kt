package party.gift2

// File: SendGiftCoroutine — 发送礼物协程
suspend fun sendGiftRequest(sendType: String, model: PartyGiftViewModel, params: MutableMap<String, Any>) =
    if (sendType == "party") model.service.sendPartyGifts(params)
    else model.service.sendGifts(params)
