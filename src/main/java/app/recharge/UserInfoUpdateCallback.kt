/*
 * Saves freshly fetched user info after copying in the current user's token and session, and the
 * virtual uid from its nested virtual user info.
 */
package app.recharge

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo

internal object UserInfoUpdateCallback : (UserInfo) -> Unit {

    override fun invoke(info: UserInfo) {
        // These are copied before saving so the stored user keeps the current session.
        info.rongcloud_token = LoginModel.currentUser.rongyun_token
        info.session = LoginModel.currentUser.session
        info.virtual_uid = info.virtual_user_info.virtual_uid
        LoginModel.saveUser(info)
    }
}
