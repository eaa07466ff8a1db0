/*
 * Loads one page of skipped users that match keyword through getSkipUserInfo. The page size of 20
 * is passed first, as a string.
 */
package home.viewmodel

import com.sylabex.ofo.network.IResult

import com.sylabex.ofo.business.login.entity.FriendList

class LoadMySkipsCoroutine(
    private val model: HeartbeatFootprintsModel,
    private val keyword: String,
    private val page: Int
) : Coroutine<FriendList> {

    override suspend operator fun invoke(): IResult<FriendList> {
        return model.userService.getSkipUserInfo(20.toString(), keyword, page)
    }
}
