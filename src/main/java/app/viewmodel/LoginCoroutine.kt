package app.viewmodel

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.business.login.UserUtils

/**
 * The sent code is the token argument; zone and phone come from UserUtils.
 */
suspend fun LoginViewModel.login(token: String): IResult<UserInfo> {
    return userService.run { phoneLogin(mapOf("code" to token, "zone" to UserUtils.loginSource, "phone" to UserUtils.loginToken)) }
}
