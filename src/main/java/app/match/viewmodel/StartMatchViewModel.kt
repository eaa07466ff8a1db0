/*
 * View model for starting a match. It registers itself in MatchModel.listeners on creation and
 * removes itself in onCleared, so it receives match callbacks for its whole life. Match start
 * stores the time and type; success and error publish to LiveData and send an analytics event
 * whose name depends on that stored type and which carries the time since start.
 */
package app.match.viewmodel

import analytics.GAEvent
import androidx.lifecycle.MutableLiveData
import app.match.MatchApi
import app.match.MatchListener
import app.match.MatchModel
import app.network2.BaseViewModel
import party.PartyApi
import com.sylabex.ofo.business.match.entity.MatchMessage
import com.sylabex.ofo.business.match.entity.OfoMatchResult

class StartMatchViewModel(
    internal val service: MatchApi,
    internal val partyService: PartyApi
) : BaseViewModel(), MatchListener {

    val errorMessage = MutableLiveData<String>()
    val matchResult = MutableLiveData<OfoMatchResult>()
    val avatars = MutableLiveData<List<String>>()
    val statusMessage = MutableLiveData<String>()
    /**
     * Set only by onMatchStarted; any value other than "instant", including null, selects the
     * voice-call event name.
     */
    private var matchType: String? = null
    /**
     * Start timestamp in milliseconds, used to compute participate_interval on success or error.
     */
    var matchStartTime = 0L

    init {
        MatchModel.listeners.add(this)
    }

    override fun onMatchMessage(message: MatchMessage) {
    }

    override fun onMatchStarted(type: String) {
        matchStartTime = System.currentTimeMillis()
        matchType = type
    }

    override fun onMatchSucceeded(result: OfoMatchResult) {
        matchResult.value = result
        val event = GAEvent(if (matchType == "instant") "instant_chat" else "instant_voice_call")
        event.putString("action", "match_success")
        event.putString("match_id", result.record_id)
        event.putString("other_virtual_uid", result.other_user_info.virtual_uid)
        // Elapsed milliseconds since onMatchStarted, e.g. a start at 1000 and success at 4500
        // records 3500.
        event.putLong(System.currentTimeMillis() - matchStartTime, "participate_interval")
        event.putString("source", "header_entrance")
        event.track2()
    }

    override fun onMessageReceived(result: MatchMessage) {
        // Any incoming message only replaces the status text; the message itself is not used.
        statusMessage.value = "connecting.."
    }

    override fun onMatchError(code: Int, message: String?) {
        errorMessage.value = message
        val event = GAEvent(if (matchType == "instant") "instant_chat" else "instant_voice_call")
        // Error code 3 is reported as leaving before success; every other code counts as a failed
        // match.
        event.putString("action", if (code == 3) "leave_before_success" else "match_fail")
        event.putLong(System.currentTimeMillis() - matchStartTime, "participate_interval")
        event.track2()
    }

    override fun onCleared() {
        MatchModel.listeners.remove(this)
        super.onCleared()
    }
}
