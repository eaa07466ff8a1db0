/*
 * Saves a user setting on the server, then sets saveSuccess and copies switch type 9 into the
 * local receive_room_invitation preference.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sylabex.party.entity.UserSetting
import ki.PreferenceStore
import app.network2.BaseViewModel
import party.PartyApi

class PartySettingModel(val service: PartyApi) : BaseViewModel() {
    val userSetting = MutableLiveData<UserSetting>()
    val saveSuccess = MutableLiveData<Boolean>()
    val settingsError = MutableLiveData<Any>()


    fun modifySettings(data: Map<String, Any>) {
        launchRequest({
            service.modifySettings(data)
        }, {
            saveSuccess.value = true
            //设置成功，根据动作更新本地配置
            when (data["switch_type"]) {
                9 ->
                    PreferenceStore.putBoolean("receive_room_invitation", data["on_or_off"] == 1)
            }

        })

    }
}
