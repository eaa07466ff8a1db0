/*
 * Suspends while it fetches the logged-in user's profile from SnsApi, keyed by the current
 * user_id.
 */
package party.chat.handler

import app.network.ApiService
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.SnsApi

internal suspend fun fetchUserInfo() =
    ApiService.api.create(SnsApi::class.java).getUserInfo(LoginModel.currentUser.user_id)
