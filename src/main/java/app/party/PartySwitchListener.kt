/*
 * Switch listener shared by two screens, where the constructor code decides both the setting and
 * the expected activity type. Codes 0 and 1 update admin permissions, and any other code changes a
 * real-identity friend setting through the settings view model.
 */
package app.party

import android.widget.CompoundButton
import com.sylabex.compat.BaseActivity
import com.sylabex.party.PartyAdminPermissionActivity
import com.sylabex.party.PartySettingActivity
import analytics.GAEvent
import kotlin.Pair

class PartySwitchListener(private val value2: BaseActivity, private val value: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, z: Boolean) {
        when (value) {
            0 -> {
                // Codes 0 and 1 require a PartyAdminPermissionActivity; any other activity throws
                // ClassCastException.
                val baseActivity = value2 as PartyAdminPermissionActivity
                baseActivity.updatePermission("use_treasure_box", z)
                return
            }
            1 -> {
                val baseActivity2 = value2 as PartyAdminPermissionActivity
                baseActivity2.updatePermission("start_charisma_counter", z)
                return
            }
            else -> {
                // All other codes require a PartySettingActivity.
                val baseActivity3 = value2 as PartySettingActivity
                // If the user settings have not loaded, the change is ignored and no loading
                // indicator appears.
                if (baseActivity3.userSetting != null) {
                    baseActivity3.showLoading()
                    val gAEvent = GAEvent("click")
                    gAEvent.putString("page_name", "setting")
                    // The mapping is inverted: checked sends not_allow_real_identity_friends with
                    // on_or_off 0, and unchecked sends allow_real_identity_friends with on_or_off
                    // 1.
                    gAEvent.putString("page_element", if (!z) "allow_real_identity_friends" else "not_allow_real_identity_friends")
                    gAEvent.putString("campaign", "common")
                    gAEvent.track2()
                    val viewModel = baseActivity3.viewModel
                    // switch_type 1 selects which setting is being changed.
                    val valueres = arrayOf(Pair("switch_type", 1), Pair("on_or_off", if (!z) 1 else 0))
                    viewModel.modifySettings(mapOf(*valueres))
                }
                return
            }
        }
    }
}
