/*
 * Suspending request that calls receiveFollow on userService3 with the user's user_id and the
 * given tag.
 */
package home.viewmodel

import com.sylabex.ofo.business.login.entity.UserInfo

class ReceiveGetResultFetch(
    private val viewModel: RequestModel,
    private val userInfo: UserInfo,
    private val tag: String
) : Coroutine<Any> {
    /**
     * The continuation argument is ignored, and construction delegates to the primary constructor.
     */
    constructor(viewModel: RequestModel, userInfo: UserInfo, tag: String, continuation: Any?) : this(viewModel, userInfo, tag)


    override suspend operator fun invoke() =
        viewModel.userService3.receiveFollow(
            userInfo.user_id,
            tag
        )
}
