/*
 * Suspending call that fetches the profile for the logged-in user's id from the SNS API; the
 * two-argument constructor ignores both its arguments.
 */
package app.party

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.business.login.entity.UserInfo
import app.network.ApiService
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.SnsApi

internal class MineLevelCheckCoroutine() : suspend () -> IResult<UserInfo> {
    constructor(arity: Int, continuation: Any?) : this()

    override suspend fun invoke(): IResult<UserInfo> {
        return ApiService.api.create(SnsApi::class.java).getUserInfo(LoginModel.userInfo.user_id)
    }
}
