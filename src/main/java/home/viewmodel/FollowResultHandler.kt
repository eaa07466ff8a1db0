/*
 * Marks a successful follow as coming from the default super-like source, attaches the followed
 * user and publishes the result to followLive.
 */
package home.viewmodel

import com.sylabex.ofo.business.home.superlike.SuperLikeSource
import com.sylabex.ofo.business.login.entity.FollowResult
import com.sylabex.ofo.business.login.entity.UserInfo

class FollowResultHandler(
    private val model: OfoHomeModel,
    private val userInfo: UserInfo
) : Function1<FollowResult, Unit> {

    override fun invoke(result: FollowResult) {
        result.fromSource = SuperLikeSource.DEFAULT
        result.userInfo = userInfo
        model.followLive.value = result
    }
}
