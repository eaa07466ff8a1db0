package zenbevel

class LevelGiftsFetcher(private val model: ZenbeVelModel) {
    suspend fun fetch(): Any? {
        // roomId is read at call time, so it must be set first.
        return model.api.fetchGifts(model.roomId)
    }
}
