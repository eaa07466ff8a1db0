/*
 * Loads one page of contact follows through model.userService with a page size of 20. It passes
 * userId where GetMyLikesListCoroutine passes a keyword.
 */
package home.viewmodel

import com.sylabex.ofo.network.IResult

import com.sylabex.ofo.business.home.entity.MyLikesList

class LoadMyLikesCoroutine(
    private val model: HeartbeatFootprintsModel,
    private val userId: String,
    private val page: Int
) : Coroutine<MyLikesList> {

    override suspend operator fun invoke(): IResult<MyLikesList> {
        return model.userService.getContactFollowing(userId, page, 20.toString())
    }
}
