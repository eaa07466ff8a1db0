package party.gift2

// File: GetRingsCoroutine — 钻戒资源协程
suspend fun getRings(model: PartyGiftViewModel) =
    model.service.getDressupResources("diamond_ring")
