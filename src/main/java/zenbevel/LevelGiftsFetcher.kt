/*
 * Suspending request that fetches level gift data for the model's current room id through its API.
 */
package zenbevel

import com.sylabex.ofo.network.IResult
import com.sylabex.party.gift.zenbevel.LevelResponse

class LevelGiftsFetcher(private val model: ZenbeVelModel) : suspend () -> IResult<LevelResponse> {
    override suspend fun invoke(): IResult<LevelResponse> {
        return model.api.fetchGifts(model.roomId)
    }
}
