/*
 * Takes no input and posts the constructor's UserInfo, paired with true, to the model's
 * followResult.
 */
package app.timeline.user

import com.sylabex.ofo.business.login.entity.UserInfo

private class UserInfoPairPoster(
    val model: UserDetailModel,
    val userInfo: UserInfo,
) : () -> Unit {
    override fun invoke() {
        val value = Pair(userInfo, true)
        model.followResult.postValue(value)
    }
}
