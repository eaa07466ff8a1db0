/*
 * Calls phoneLogin on the view model's service, sending token as code and UserUtils values as zone
 * and phone.
 */
package app.viewmodel

import com.sylabex.ofo.business.login.LoginModel as UserUtils

suspend fun LoginViewModel.login(token: String): com.sylabex.ofo.network.IResult<com.sylabex.ofo.business.login.entity.UserInfo> {
    return userService.run { phoneLogin(mapOf("code" to token, "zone" to UserUtils.loginSource, "phone" to UserUtils.loginToken)) }
}
