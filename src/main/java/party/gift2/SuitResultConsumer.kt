/*
 * Callback that posts only the res list of each suit result into suitGifts and drops the rest of
 * the result.
 */
package party.gift2

import com.sylabex.party.entity.PartySuitGiftResult

// File: SuitResultConsumer — 套装结果回调
class SuitResultConsumer(private val model: PartyGiftViewModel) : Function1<PartySuitGiftResult, Unit> {
    override fun invoke(result: PartySuitGiftResult) {
        model.suitGifts.postValue(result.res)
    }
}
