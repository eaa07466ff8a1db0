package com.sylabex.party.viewmodels

import androidx.lifecycle.v_2
import com.sylabex.party.entity.BackgroundInfo
import app.network2.BaseViewModel
import party.PartyApi

class PartyAdminModel(val service: PartyApi) : BaseViewModel() {

	val backgrounds = v_2<List<BackgroundInfo>>()
	val selectedBackground = v_2<BackgroundInfo>()
	val roomMode = v_2<Int>()

	fun requestRoomMode(type: Int, party_id: String) {
		val innerMap = HashMap<String, Any>()
		innerMap["party_id"] = party_id
		innerMap["room_mode"] = type
		launchRequest({
			service.requestRoomMode(innerMap)
		}, {
			// Stores the requested type rather than a value read from the response.
			roomMode.v(type)
		}, null)
	}
}
