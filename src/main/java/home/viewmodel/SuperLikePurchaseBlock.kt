package home.viewmodel

import com.sylabex.party.entity.BuySuperLikeTimesResult

class SuperLikePurchaseBlock(private val model: OfoHomeModel, private val count: Int)  {
   /**
    * Suspends until the purchase of count super likes returns.
    */
   suspend operator fun invoke(): BuySuperLikeTimesResult {
    return model.service.buySuperLikeCount(count)
   }
}
