/*
 * Suspending request that sends a gift through the model's API with the given parameter map and
 * returns the list of send results.
 */
package zenbevel

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.SendGiftResult

class SendGiftCoroutine(private val model: ZenbeVelModel, private val params: Map<String, Any>) : suspend () -> IResult<MutableList<SendGiftResult>> {
    override suspend fun invoke(): IResult<MutableList<SendGiftResult>> {
        return model.api.sendGift(params)
    }
}
