/*
 * Sends privacy switch changes to the service. On completion, it sets saveStatusLiveData to true.
 */
package party.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi
import app.util3.MmkvStore
import com.sylabex.party.entity.UserSetting

class PartySettingModel(val service: PartyApi) : BaseViewModel() {
    val eventLiveData = MutableLiveData<Any?>()
    val saveStatusLiveData = MutableLiveData<Boolean>()
    val settingsLiveData = MutableLiveData<UserSetting>()
    val result = MutableLiveData<Any>()

    fun modifySettings(data: Map<String, Any?>) {
        launchWithCompletion({ service.switchPrivacy(data) }, {
            saveStatusLiveData.value = true
            // A switch_type of 9 is also stored locally under receive_room_invitation. An
            // on_or_off of exactly 1 stores true, and any other value stores false.
            if (data["switch_type"] == 9) {
                MmkvStore.putUserBoolean("receive_room_invitation", data["on_or_off"] == 1)
            }
        })
    }
}
