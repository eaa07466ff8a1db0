/*
 * Posts each received UserInfo unchanged to the model's userInfo LiveData.
 */
package app.timeline.user

import com.sylabex.ofo.business.login.entity.UserInfo

class UserInfoPoster(
    val model: UserDetailModel,
) : (UserInfo) -> Unit {
    override fun invoke(it: UserInfo) {
        val value = it
        model.userInfo.postValue(value)
    }
}
