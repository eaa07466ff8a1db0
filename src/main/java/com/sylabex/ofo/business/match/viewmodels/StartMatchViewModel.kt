/*
 * Tracks one match attempt by adding itself to the shared MatchRegistry listener list on creation
 * and removing itself when cleared. onMatchStart records the type and start time; the success and
 * failure callbacks publish the result or error and send an analytics event timed from that start.
 */
package com.sylabex.ofo.business.match.viewmodels

import androidx.lifecycle.MutableLiveData

import com.sylabex.ofo.business.match.entity.MatchMessage
import com.sylabex.ofo.business.match.entity.OfoMatchResult

import app.network2.BaseViewModel

import match.MatchRegistry
import match.MatchService
import match.MatchStateListener

import party.PartyApi

import analytics.GAEvent as AnalyticsEvent

class StartMatchViewModel(val service: MatchService, val partyService: PartyApi) : BaseViewModel(), MatchStateListener {

    var matchType: String? = null
    /**
     * Stays 0 until onMatchStart runs, so an interval is measured from 0 if no start was seen.
     */
    var matchStartTime: Long = 0L
    val matchResult = MutableLiveData<OfoMatchResult>()
    val connectingTips = MutableLiveData<List<String>>()
    val errorMessage = MutableLiveData<String>()
    val statusMessage = MutableLiveData<String>()

    init {
        MatchRegistry.run {
            listeners.add(this@StartMatchViewModel)
        }
    }

    override fun onMatchStart(type: String) {
        matchStartTime = System.currentTimeMillis()
        matchType = type
    }

    override fun onMatchSuccess(result: OfoMatchResult) {
        matchResult.setValue(result)
        // Only the exact type "instant" selects instant_chat; null or any other type reports
        // instant_voice_call.
        AnalyticsEvent(if (matchType == "instant") {
            "instant_chat"
        } else {
            "instant_voice_call"
        }).run {
            put("action", "match_success")
            put("match_id", result.record_id)
            put("other_virtual_uid", result.other_user_info.virtual_uid)
            // For example, a start at 1000 ms and a success at 4500 ms report 3500.
            putLong(System.currentTimeMillis() - matchStartTime, "participate_interval")
            put("source", "header_entrance")
            send()
        }
    }

    override fun onMatchConnecting(result: MatchMessage) {
        statusMessage.setValue("connecting..")
    }

    override fun onClap(message: MatchMessage) {}

    override fun onMatchFail(code: Int, message: String?) {
        errorMessage.setValue(message)
        AnalyticsEvent(if (matchType == "instant") {
            "instant_chat"
        } else {
            "instant_voice_call"
        }).run {
            // Code 3 is reported as leaving before success; every other code is a plain failure.
            put("action", if (code == 3) "leave_before_success" else "match_fail")
            putLong(System.currentTimeMillis() - matchStartTime, "participate_interval")
            send()
        }
    }

    override fun onCleared() {
        MatchRegistry.run {
            // This pairs with the add in init, so the registry list no longer holds this model
            // once it is cleared.
            listeners.remove(this@StartMatchViewModel)
        }
        super.onCleared()
    }
}
