package party.gift2

// File: GetSuitsCoroutine — 礼物套装协程
suspend fun getSuits(model: PartyGiftViewModel) =
    model.service.getSuits()
