/*
 * Sends the user's answer to a propose request and publishes whether it was a rejection.
 */
package com.sylabex.party.lover

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi

class PartyLoverModel(service: PartyApi) : BaseViewModel() {


    private val service = service
    val proposeStatus = MutableLiveData<ProposeStatus>()
    val rejectResult = MutableLiveData<Boolean>()//取消后的显示状态，

    /**
     * isReject is passed through as a string, and rejectResult is true only when it is exactly
     * "1". Any other value, including "0" or an empty string, publishes false.
     */
    fun respondPropose(recordId: String, isReject: String, source: String, party_id: String) {
        val params = hashMapOf(
            "record_id" to recordId,
            "is_reject" to isReject,
            "source" to source,
            "party_id" to party_id)
        request({ service.setProposeStatus(params) }, { rejectResult.setValue((isReject == "1")) }, null)
    }

}
