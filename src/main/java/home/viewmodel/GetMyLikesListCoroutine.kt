/*
 * Loads one page of followed contacts from userService3, filtered by keyword, with a fixed page
 * size of 50 sent as a string.
 */
package home.viewmodel

import com.sylabex.ofo.network.IResult

import com.sylabex.ofo.business.home.entity.MyLikesList

class GetMyLikesListCoroutine(
    private val model: RequestModel,
    private val keyword: String?,
    private val page: Int
) : Coroutine<MyLikesList> {
    /**
     * The continuation argument is ignored and the same three values are kept.
     */
    constructor(model: RequestModel, keyword: String?, page: Int, continuation: Any?) : this(model, keyword, page)


    override suspend operator fun invoke(): IResult<MyLikesList> {
        return model.userService3.getContactFollowing(keyword, page, 50.toString())
    }
}
