/*
 * View model for a voice match call. On creation it resets the shared flags, registers its
 * listener with MatchModel and records the start time. Incoming match messages update flags and
 * messages; a message from a friend also stops the countdown. onCleared cancels the timer,
 * unregisters the listener and destroys the call.
 */
package app.match.viewmodel

import androidx.lifecycle.MutableLiveData
import app.match.MatchApi
import app.match.MatchListenerAdapter
import app.match.MatchModel
import app.network2.BaseViewModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.match.entity.MatchMessage
import voiceengine.RtcEngineMapper
import voiceengine.SpeakerVolume

class VoiceMatchModel(
    internal val service: MatchApi
) : BaseViewModel() {

    companion object {
        /**
         * Held in the companion, so every VoiceMatchModel shares it, and each new instance resets
         * it to 0.
         */
        var flags = 0
    }

    val messages = MutableLiveData<MatchMessage>()
    val candidates = MutableLiveData<List<SpeakerVolume>>()
    val timeoutState = MutableLiveData<Int>()

    /** timeoutState under the names the click and permission handlers set it by. */
    val callState: MutableLiveData<Int> get() = timeoutState
    /**
     * Both aliases return the same LiveData as timeoutState, so a value set through any of the
     * three is seen by all.
     */
    val matchState: MutableLiveData<Int> get() = timeoutState

    /** The companion's flags, read through the model as the fragment does. */
    var flags: Int
        get() = Companion.flags
        set(value) {
            Companion.flags = value
        }
    val loading = MutableLiveData<Boolean>()
    val connected = MutableLiveData<Boolean>()
    val statusText = MutableLiveData<String>()
    val countdownText = MutableLiveData<Pair<Int, String>>()
    val startTime: Long
    var hasMatched = false
    /**
     * Must be assigned before onCleared or the countdown's onFinish runs, since both call destroy
     * on it.
     */
    lateinit var callMapper: RtcEngineMapper
    var countDownTimer: MatchCountDownTimer? = null
    val listener: MatchListenerAdapter = object : MatchListenerAdapter() {
        override fun onMatchMessage(message: MatchMessage) {
            if ("clap" == "clap") {
                if (message.is_friend) {
                    // From a friend, both bits 1 and 16 are set, and the countdown is replaced by
                    // Int.MAX_VALUE seconds shown as "unlimited".
                    flags = flags or 1 or 16
                    countDownTimer?.cancel()
                    countdownText.value = Pair(Int.MAX_VALUE, "unlimited")
                } else {
                    // Otherwise bit 1 is set when the current user sent the message and bit 16
                    // when anyone else did, so flags becomes 17 once both sides have sent one.
                    flags = flags or (if (
                        LoginModel.isCurrentUser(message.from_v_uid)
                    ) 1 else 16)
                }
                messages.value = message
            }
        }
    }

    init {
        flags = 0
        // Registered here and removed in onCleared, so the listener lives as long as the view
        // model.
        MatchModel.listeners.add(listener)
        startTime = System.currentTimeMillis()
    }

    override fun onCleared() {
        countDownTimer?.cancel()
        MatchModel.listeners.remove(listener)
        callMapper.destroy()
        super.onCleared()
    }
}
