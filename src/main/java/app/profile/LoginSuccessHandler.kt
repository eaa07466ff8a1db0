/*
 * On a successful user-info result, hides loading and posts UserInfoUpdatedEvent on the default
 * EventBus. It refreshes a SettingsFragment parent's preference text and then dismisses the
 * fragment.
 */
package app.profile

import org.greenrobot.eventbus.EventBus as EventDispatcher
import app.hilt4.SettingsFragment
import com.sylabex.ofo.business.login.entity.UserInfo
import user.UserInfoUpdateEvent as UserInfoUpdatedEvent

internal class LoginSuccessHandler(private val fragment: PreferFilterFragment) : Function1<UserInfo, Unit> {
    override fun invoke(userInfo: UserInfo) {
        fragment.hideLoading()
        EventDispatcher.getDefault().post(UserInfoUpdatedEvent())
        if (fragment.parentFragment is SettingsFragment) {
            (fragment.parentFragment as SettingsFragment).updatePreferenceText()
        }
        fragment.dismiss()
    }
}
