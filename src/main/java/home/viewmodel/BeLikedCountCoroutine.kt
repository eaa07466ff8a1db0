/*
 * Fetches the current user's be-liked count by calling model.userService3.getBeLiked and returning
 * its result unchanged.
 */
package home.viewmodel

import com.sylabex.ofo.network.IResult

import com.sylabex.ofo.business.chat.entity.BeLikedCount

class BeLikedCountCoroutine(private val model: RequestModel) : Coroutine<BeLikedCount> {

    override suspend operator fun invoke(): IResult<BeLikedCount> {
        return model.userService3.getBeLiked()
    }
}
