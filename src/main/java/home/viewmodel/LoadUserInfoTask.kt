/*
 * Loads one user's profile by passing the given user id to the model's userService2.getUserInfo
 * call.
 */
package home.viewmodel

import com.sylabex.ofo.network.IResult

import com.sylabex.ofo.business.login.entity.UserInfo

class LoadUserInfoTask(private val model: OfoHomeModel, private val userId: String) : Coroutine<UserInfo> {
    override suspend fun invoke(): IResult<UserInfo> {
        return model.userService2.getUserInfo(userId)

    }
}
