/*
 * Stores a freshly loaded user profile and publishes it to userInfoLive. The profile is saved
 * through LoginModel after fields are copied over, and party level info is cached once.
 */
package home.viewmodel

import app.party.PartyChatManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.tencent.mmkv.MMKV
import app.util3.JsonUtils

class UserInfoResultHandler(private val model: OfoHomeModel) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        var userInfo = result as UserInfo
        // The rongcloud_token and session fields are copied from the current user before saving,
        // so the saved user keeps them.
        userInfo.rongcloud_token = LoginModel.currentUser.rongyun_token
        userInfo.session = LoginModel.currentUser.session
        userInfo.virtual_uid = userInfo.virtual_user_info.virtual_uid
        LoginModel.saveUser(userInfo)
        // The party level is set only if PartyChatManager has none yet; it is also saved as JSON
        // under "sp_party_level_info".
        if (userInfo.virtual_user_info.party_level_info != null && PartyChatManager.getInstance().partyLevelInfo == null) {
            val partyLevelInfo = userInfo.virtual_user_info.party_level_info
            PartyChatManager.getInstance().partyLevelInfo = partyLevelInfo
            MMKV.f().putString("sp_party_level_info", JsonUtils.toJson2(partyLevelInfo))
        }
        model.userInfoLive.value = userInfo
    }
}
