/*
 * Follows one voice match: on creation it resets the shared matchFlags and registers a message
 * listener in MatchRegistry; when cleared it cancels the countdown, unregisters the listener and
 * releases the call mapper. Each incoming message ORs bits into matchFlags and is republished
 * through matchMessage; a message from a friend also stops the countdown and publishes an
 * unlimited time limit.
 */
package com.sylabex.ofo.business.match.viewmodels

import androidx.lifecycle.MutableLiveData

import com.sylabex.ofo.business.login.LoginModel as UserManager
import com.sylabex.ofo.business.match.entity.MatchMessage

import app.network2.BaseViewModel

import match.MatchMessageListener
import match.MatchRegistry
import match.MatchService

import timer.MatchCountDownTimer

import call.CallItem
import call.CallMapper

class VoiceMatchModel(val service: MatchService) : BaseViewModel() {

    var countDownTimer: MatchCountDownTimer? = null
    val matchMessage = MutableLiveData<MatchMessage>()
    val callItems = MutableLiveData<List<CallItem>>()
    /**
     * Must be assigned before the model is cleared, because onCleared calls release on it and
     * reading an unassigned lateinit throws.
     */
    lateinit var callMapper: CallMapper
    val countdown = MutableLiveData<Int>()
    val isMatching = MutableLiveData<Boolean>()
    val isConnected = MutableLiveData<Boolean>()
    var hasStarted = false
    val statusText = MutableLiveData<String>()
    val timeLimit = MutableLiveData<Pair<Int, String>>()
    val listener = object : MatchMessageListener {
        override fun onMessage(message: MatchMessage) {
            val type = "clap"
            if (type == "clap") {
                if (message.is_friend) {
                    // Friends get both flags and no time limit
                    matchFlags = matchFlags or 0x11
                    countDownTimer?.cancel()
                    // The limit is set to Int.MAX_VALUE with the label unlimited.
                    timeLimit.setValue(Int.MAX_VALUE to "unlimited")
                } else {
                    // Flags only build up through OR and are never cleared here. A message sent
                    // by the current user sets 0x1 and one from the other side sets 0x10.
                    matchFlags = matchFlags or if (UserManager.isCurrentUser(message.from_v_uid)) {
                        0x1
                    } else {
                        0x10
                    }
                }
                matchMessage.setValue(message)
            }
        }
    }
    /**
     * Captured once, when the model is constructed.
     */
    val startTime = System.currentTimeMillis()

    init {
        // matchFlags lives in the companion object and is shared by all instances, so each new
        // model resets it and also wipes bits an older live instance had set.
        matchFlags = 0
        MatchRegistry.run {
            listeners.add(listener)
        }
    }

    override fun onCleared() {
        countDownTimer?.cancel()
        MatchRegistry.run {
            listeners.remove(listener)
        }
        callMapper.release()
        super.onCleared()
    }

    companion object {
        var matchFlags = 0
    }
}
