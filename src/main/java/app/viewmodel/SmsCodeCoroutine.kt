/*
 * Requests an SMS code for the zone, sending LoginModel.loginToken as the phone field.
 */
package app.viewmodel

import com.sylabex.ofo.business.login.LoginModel

suspend fun LoginViewModel.smsCodeCoroutine(zone: String) = userService.getSmsCode(
    mapOf("zone" to zone, "phone" to LoginModel.loginToken),
)
