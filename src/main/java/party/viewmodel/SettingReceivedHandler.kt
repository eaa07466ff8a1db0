/*
 * Success callback for the privacy setting: it publishes the setting to the model and stores the
 * room-invitation flag in per-user MMKV storage.
 */
package party.viewmodel

import app.util3.MmkvStore
import com.sylabex.party.entity.UserSetting

class SettingReceivedHandler(
    private val viewModel: PartySettingModel,
) : (UserSetting) -> Unit {
    override fun invoke(setting: UserSetting) {
        viewModel.settingsLiveData.value = setting
        MmkvStore.putUserBoolean(
            "receive_room_invitation",
            setting.receive_room_invitation,
        )
    }
}
