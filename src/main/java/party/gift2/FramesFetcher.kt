package party.gift2

private class FramesFetcher(
    @JvmField val model: PartyGiftViewModel
) : suspend () -> List<FrameGift> {

    /**
     * Asks the service only for resources of type frame.
     */
    override suspend fun invoke() = model.service.getDressupResources("frame")
}
