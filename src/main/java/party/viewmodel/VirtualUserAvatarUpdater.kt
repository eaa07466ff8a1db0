/*
 * After a request succeeds, sets the current user's virtual avatar to the given URL, or to empty
 * when it is null, and posts the virtual user to the home model.
 */
package party.viewmodel

import com.sylabex.ofo.business.login.LoginModel

class VirtualUserAvatarUpdater(val homeModel: PartyHomeModel, val avatarUrl: String?) : (Any) -> kotlin.Unit {
    override fun invoke(response: Any) {
        val virtualUser = LoginModel.currentUser.virtual_user_info
        virtualUser.avatar = avatarUrl ?: ""
        homeModel.virtualUserInfo.setValue(virtualUser)
    }
}
