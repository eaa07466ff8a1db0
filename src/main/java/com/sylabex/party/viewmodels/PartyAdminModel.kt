/*
 * Only room mode is loaded here: requestRoomMode sends the new mode through PartyApi, then
 * publishes it via roomMode; callers fill the background and list slots.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sylabex.party.entity.BackgroundInfo
import app.network2.BaseViewModel
import party.PartyApi

class PartyAdminModel(val service: PartyApi) : BaseViewModel() {

	val backgrounds = MutableLiveData<List<BackgroundInfo>>()
	val selectedBackground = MutableLiveData<BackgroundInfo>()
	val roomMode = MutableLiveData<Int>()
	val listData = MutableLiveData<List<*>>()

	fun requestRoomMode(type: Int, party_id: String) {
		val innerMap = HashMap<String, Any>()
		innerMap["party_id"] = party_id
		innerMap["room_mode"] = type
		launchWithResult({
			service.changeRoomMode(innerMap)
		}, {
			// Posts the requested type, not a value from the response; for example, type 2 makes
			// roomMode read 2 once this block runs.
			roomMode.postValue(type)
		}, null)
	}
}
