/*
 * Sends a follow request for userInfo.user_id through model.userService2.follow. Source, like
 * type, position and extra are passed on unchanged.
 */
package home.viewmodel

import com.sylabex.ofo.network.IResult

import com.sylabex.ofo.business.login.entity.FollowResult
import com.sylabex.ofo.business.login.entity.UserInfo

class FollowUserCoroutine(
    private val model: OfoHomeModel,
    private val userInfo: UserInfo,
    private val source: String,
    private val likeType: Int,
    private val position: Int,
    private val extra: String
) : Coroutine<FollowResult?> {

    override suspend operator fun invoke(): IResult<FollowResult> {
        return model.userService2.follow(userInfo.user_id, source, likeType, position, extra)
    }
}
