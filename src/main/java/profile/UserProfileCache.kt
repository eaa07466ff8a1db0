package profile

import app.util3.JsonUtils
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imkit.userinfo.RongUserInfoManager

/**
 * The app's user info of an IM user, read from the IM user cache, whose extra holds it as JSON
 * (RongImManager.refreshUserInfo writes it there).
 */
object UserProfileCache {
    @JvmStatic
    fun getUserInfo(genedId: String?): UserInfo? {
        if (genedId.isNullOrEmpty()) return null
        val extra = RongUserInfoManager.getInstance().getUserInfo(genedId)?.extra
        if (extra.isNullOrEmpty()) return null
        return try {
            JsonUtils.gson.fromJson(extra, UserInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
