package app.party.fragment

suspend fun createCoinsRainCoroutine(
    model: RedPacketModel,
    map: HashMap<String, String>
): Any? {
    // The map goes to the service as given, and no keys are checked here.
    return model.service.createCoinsRain(map)
}

/** The coins rain request as the block that the send click hands to launchRequest. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun CreateCoinsRainCoroutine(model: RedPacketModel, map: HashMap<String, String>, unused: Any?): suspend () -> Any? =
    { createCoinsRainCoroutine(model, map) }
