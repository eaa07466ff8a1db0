/*
 * Handles a settings switch in one of two activities, chosen by switchType. Type 0 treats the
 * activity as the admin permission screen and sets its auto lock mic permission. Any other value
 * treats it as the party settings screen.
 */
package app.party

import analytics.GAEvent
import android.widget.CompoundButton
import com.sylabex.compat.BaseActivity
import com.sylabex.party.PartyAdminPermissionActivity
import com.sylabex.party.PartySettingActivity

class LockMicLikeButtonSwitchListener(private val activity: BaseActivity, private val switchType: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        when (switchType) {
            0 -> (activity as PartyAdminPermissionActivity).updatePermission("auto_lock_mic", checked)
            else -> if ((activity as PartySettingActivity).userSetting != null) {
                val partySettingActivity: PartySettingActivity = activity
                partySettingActivity.showLoading()
                val gaEvent: GAEvent = GAEvent("click")
                gaEvent.setPageName("setting")
                gaEvent.setPageElement(if (checked) "show_like_button_open" else "show_like_button_close")
                gaEvent.putString("campaign", "common")
                gaEvent.track()
                partySettingActivity.viewModel.modifySettings(mapOf(Pair("switch_type", 5), Pair("on_or_off", if (checked) 1 else 0)))
            }
        }
    }
}
