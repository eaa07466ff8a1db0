/*
 * Publishes a loaded BeLikedCount to model.beLikedCount as is. It is the success side of
 * BeLikedCountErrorHandler.
 */
package home.viewmodel

import com.sylabex.ofo.business.chat.entity.BeLikedCount

class BeLikedCountHandler(private val model: RequestModel) : Function1<BeLikedCount, Unit> {

    override fun invoke(beLiked: BeLikedCount) {
        model.beLikedCount.value = beLiked
    }
}
