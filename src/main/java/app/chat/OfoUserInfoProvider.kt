/*
 * Supplies user info to the IM kit in the background: getUserInfo returns null at once, and the
 * fetched info arrives later through RongImManager.updateUserInfo.
 */
package app.chat

import app.chat.ui.RongImManager
import app.network.ApiService
import com.sylabex.ofo.business.login.SnsApi
import io.rong.imkit.userinfo.UserDataProvider
import io.rong.imlib.model.UserInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OfoUserInfoProvider : UserDataProvider.UserInfoProvider {
    override fun getUserInfo(userId: String?): UserInfo? {
        GlobalScope.launch {
            try {
                ApiService.api.create(SnsApi::class.java)
                    .getUserInfosByGenedIds(mapOf("gened_ids" to listOf(userId)))
                    .data!![userId]?.let {
                        RongImManager.updateUserInfo(it)
                    }
            } catch (e: Exception) {
            }
        }
        return null
    }
}
