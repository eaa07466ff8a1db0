/*
 * On any network failure, this sets model.beLikedCount to a BeLikedCount of -1 whatever the error
 * was.
 */
package home.viewmodel

import com.sylabex.ofo.business.chat.entity.BeLikedCount
import com.sylabex.ofo.network.LitNetError

class BeLikedCountErrorHandler(private val model: RequestModel) : Function1<LitNetError, Unit> {

    override fun invoke(error: LitNetError) {
        model.beLikedCount.value = BeLikedCount(-1)
    }
}
