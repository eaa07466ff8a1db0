/*
 * Runs a super-like purchase of count through the home model's service, as a Coroutine that
 * returns its IResult.
 */
package home.viewmodel

import com.sylabex.ofo.network.IResult

import com.sylabex.party.entity.BuySuperLikeTimesResult

class SuperLikePurchaseBlock(private val model: OfoHomeModel, private val count: Int) : Coroutine<BuySuperLikeTimesResult?>  {
   override suspend operator fun invoke(): IResult<BuySuperLikeTimesResult?> {
    return model.service.purchaseSuperLike(count)
   }
}
