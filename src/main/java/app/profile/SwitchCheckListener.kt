/*
 * One checked-change listener serves two screens, chosen by kind: 0 treats target as a
 * LocationConfigFragment, and any other value treats it as a PartySettingActivity. The location
 * branch logs a click, disables the toggle, shows loading and passes the new state to
 * updateCountryAndSetOnlyCountry. The party branch runs only when userSetting is loaded. It then
 * shows loading, logs an open or close event and asks the view model to set setting type 10 on or
 * off.
 */
package app.profile

import analytics.GAEvent
import android.widget.CompoundButton
import com.sylabex.party.PartySettingActivity

class SwitchCheckListener(
    private val target: Any,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            // A target that does not match kind makes this cast throw ClassCastException.
            0 -> with(target as LocationConfigFragment) {
                val event = GAEvent("click")
                event.put("page_name", "personal")
                androidx.exifinterface.media.TrackingHelpers.trackWith(
                    event, "page_element", "location_confirm", "campaign", "common"
                )
                if (isChecked) {
                    binding.toggleSwitch.isEnabled = false
                    showLoading()
                    viewModel.updateCountryAndSetOnlyCountry(isChecked)
                } else {
                    showLoading()
                    binding.toggleSwitch.isEnabled = false
                    viewModel.updateCountryAndSetOnlyCountry(isChecked)
                }
            }
            else -> with(target as PartySettingActivity) {
                // When userSetting is null nothing is logged or sent, although the switch has
                // already changed its checked state.
                userSetting?.let {
                    showLoading()
                    val event = GAEvent("click")
                    event.setPageName("setting")
                    event.setPageElement(if (isChecked) "receive_couple_online_notification_open" else "receive_couple_online_notification_close")
                    event.setCampaign("common")
                    event.send()
                    viewModel.modifySettings(
                        mapOf(
                            Pair("switch_type", 10),
                            Pair("on_or_off", if (isChecked) 1 else 0)
                        )
                    )
                }
            }
        }
    }
}
