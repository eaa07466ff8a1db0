package app.party.fragment

suspend fun createCoinsRainCoroutine(
    model: RedPacketModel,
    map: HashMap<String, String>
): Any? {
    // The map goes to the service as given, and no keys are checked here.
    return model.service.createCoinsRain(map)
}
