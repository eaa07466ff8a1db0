/*
 * Reacts to a switch toggle according to the action code. Codes 0 and 1 send the change_room_mode
 * or start_random_wheel permission to a PartyAdminPermissionActivity. Any other code changes the
 * room-invitation setting through a PartySettingActivity. Each branch casts the held activity, so
 * the activity passed in must match the action code.
 */
package app.party

import android.widget.CompoundButton
import analytics.GAEvent
import com.sylabex.compat.BaseActivity
import com.sylabex.party.PartyAdminPermissionActivity
import com.sylabex.party.PartySettingActivity

class PartyAdminSwitchListener(val activity: BaseActivity, val action: Int):
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when(action) {
            0 -> {
                (activity as PartyAdminPermissionActivity).updatePermission(
                    "change_room_mode",
                    isChecked
                )
            }
            1 -> {
                (activity as PartyAdminPermissionActivity).updatePermission(
                    "start_random_wheel",
                    isChecked
                )
            }
            else -> {
                (activity as PartySettingActivity).apply {
                    // While userSetting is null the toggle is ignored: no loading indicator, no
                    // tracking and no request.
                    if (userSetting == null) return
                    showLoading()
                    // The analytics click is tracked before the request and names open or close
                    // from the new switch state.
                    GAEvent("click").apply {
                        setPageName("setting")
                        setPageElement(if (isChecked) "receive_room_invitation_open" else "receive_room_invitation_close")
                        setCampaign("common")
                        track()
                    }
                    // Settings switch type 9 is sent with 1 when checked and 0 when unchecked.
                    viewModel.modifySettings(
                        mapOf(
                            "switch_type" to 9,
                            "on_or_off" to if (isChecked) 1 else 0
                        )
                    )
                }
            }
        }
    }
}
