/*
 * Reacts to a switch toggle according to the action code. Codes 0 and 1 send the change_background
 * or manage_activity_notice permission to a PartyAdminPermissionActivity. Any other code changes
 * the notice-sending setting through a PartySettingActivity. Each branch casts the held activity,
 * so the activity passed in must match the action code.
 */
package app.party

import android.widget.CompoundButton
import analytics.GAEvent
import com.sylabex.compat.BaseActivity
import com.sylabex.party.PartyAdminPermissionActivity
import com.sylabex.party.PartySettingActivity

class PartyPermissionSwitchListener(val activity: BaseActivity, val action: Int): CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when(action) {
            0 -> {
                (activity as PartyAdminPermissionActivity).updatePermission(
                    "change_background",
                    isChecked
                )
            }
            1 -> {
                (activity as PartyAdminPermissionActivity).updatePermission(
                    "manage_activity_notice",
                    isChecked
                )
            }
            else -> {
                (activity as PartySettingActivity).apply {
                    // While userSetting is null the toggle is ignored: no loading indicator, no
                    // tracking and no request.
                    if (userSetting == null) return
                    showLoading()
                    // The analytics click names not_send_notice open or close from the new switch
                    // state, with the campaign passed as a plain parameter.
                    GAEvent("click").apply {
                        setPageName("setting")
                        setPageElement(if (isChecked) "not_send_notice_open" else "not_send_notice_close")
                        putParam("campaign", "common")
                        track()
                    }
                    // Switch type 6 is sent with an inverted value: checking the switch sends 0
                    // and unchecking it sends 1.
                    viewModel.modifySettings(
                        mapOf(
                            "switch_type" to 6,
                            "on_or_off" to if (!isChecked) 1 else 0
                        )
                    )
                }
            }
        }
    }
}
