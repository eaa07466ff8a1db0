/*
 * Routes a switch change by type: 0 recomputes the SexualOrientationDialog confirm button. Any
 * other value treats the target as PartySettingActivity and sends a setting change.
 */
package app.profile

import analytics.GAEvent
import android.widget.CompoundButton
import com.sylabex.party.PartySettingActivity

class SwitchCheckedListener(private val target: Any, private val type: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> (target as SexualOrientationDialog).updateConfirmButton()
            else -> (target as PartySettingActivity).apply {
                // Nothing is sent or logged while userSetting is null.
                userSetting?.let {
                    showLoading()
                    GAEvent("click").apply {
                        putString("page_name", "setting")
                        putString("page_element", if (!isChecked) "allow_avatar_friends" else "not_avatar_friends")
                        putString("campaign", "common")
                    }.track3()
                    // on_or_off is 1 when the switch is turned off and 0 when it is turned on.
                    viewModel.modifySettings(mapOf(
                            "switch_type" to 2,
                            "on_or_off" to if (!isChecked) 1 else 0,
                    ))
                }
            }

        }


    }

}
