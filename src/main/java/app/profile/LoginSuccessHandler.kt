package app.profile

import app.event.EventDispatcher
import app.hilt4.SettingsFragment
import com.sylabex.ofo.business.login.entity.UserInfo
import im.model.UserInfoUpdatedEvent

internal class LoginSuccessHandler(private val fragment: PreferFilterFragment) : Function1<UserInfo, Unit> {
    override fun invoke(userInfo: UserInfo) {
        fragment.hideLoading()
        EventDispatcher.getInstance().post(UserInfoUpdatedEvent())
        // Only a SettingsFragment parent gets its preference text refreshed; the dialog is
        // dismissed last in every case.
        if (fragment.parentFragment is SettingsFragment) {
            (fragment.parentFragment as SettingsFragment).updatePreferenceText()
        }
        fragment.dismiss()
    }
}
