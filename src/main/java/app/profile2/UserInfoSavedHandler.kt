/*
 * After a user save, hides loading and restores buttons. When the save changed the first photo, it
 * passes the kept previous photo id to photoAuthentication once, then clears it.
 */
package app.profile2

import analytics.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo

class UserInfoSavedHandler(private val fragment: PersonalFragment) : (UserInfo) -> Unit {
override fun invoke(user: UserInfo) {
    fragment.hideLoading()
    fragment.restoreButtons()
    if (user.isChangeFirstPhoto) {
        fragment.chageFirstPhotoId?.let {
            fragment.homeModel.value.photoAuthentication(it)
            fragment.chageFirstPhotoId = null
        }
    }
    // Register success tracking
    if (fragment.isRegisterPending && !LoginModel.currentUser.fake) {
        val event = GAEvent("register")
        event.put("action", "register_success")
        event.put("is_mute_transfer", "true")
        event.put("login_type", LoginModel.currentUser.log_type)
        event.send()
        fragment.isRegisterPending = false
    }
}
}
