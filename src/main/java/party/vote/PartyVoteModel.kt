/*
 * Holds the LiveData that the poll screens observe and starts poll requests through
 * launchWithResult. Each request builds a parameter map and routes its success and failure into
 * separate fields.
 */
package party.vote

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.entity.PartyVoteInfo
import party.PartyApi

/**
 * Party poll screens: creating, ending, voting on and reloading a poll, and the candidate list.
 */
class PartyVoteModel(val api: PartyApi) : BaseViewModel() {

    val pollInfo = MutableLiveData<PartyVoteInfo>()
    val voteResult = MutableLiveData<Any>()
    val voteSuccess = MutableLiveData<Any>()
    val netError = MutableLiveData<LitNetError>()
    val createResult = MutableLiveData<Any>()
    /**
     * Failures of createPoll land here and those of endPoll in errorEvent, so an observer of one
     * field does not see the other's errors.
     */
    val requestError = MutableLiveData<LitNetError>()
    val dismissEvent = MutableLiveData<Any>()
    val pollUpdated = MutableLiveData<Any>()
    val errorEvent = MutableLiveData<LitNetError>()
    val users = MutableLiveData<ListResult<UserInfo>>()

    /**
     * The options list and the raw duration and anonymous values go into the map as they are;
     * launchPollCoroutine receives this model together with the map.
     */
    fun createPoll(partyId: String, topic: String, type: String, options: List<String>, duration: Long, anonymous: Boolean) {
        val params = HashMap<String, Any>()
        params["party_id"] = partyId
        params["topic"] = topic
        params["type"] = type
        params["options"] = options
        params["duration"] = duration
        params["anonymous"] = anonymous
        launchWithResult<Any>({ launchPollCoroutine(this, params) }, { createResult.setValue(it) }, { requestError.setValue(it) })
    }

    /** createPoll in the call form of the vote dialog's create click. */
    fun createVote(partyId: String, topic: String, type: String, options: List<String>, duration: Long, anonymous: Boolean) =
        createPoll(partyId, topic, type, options, duration, anonymous)

    /**
     * On success the reply goes to pollUpdated.
     */
    fun endPoll(pollId: String, reason: String) {
        val params = mutableMapOf("poll_id" to pollId, "reason" to reason)
        launchWithResult<Any>({ api.updatePoll(params) }, { pollUpdated.setValue(it) }, { errorEvent.setValue(it) })
    }

    fun loadUsers(isNext: Boolean, uids: List<String>, partyId: String, partitions: List<List<String>>) {
        val params = mutableMapOf<String, Any>("uids" to uids, "party_id" to partyId)
        launchWithResult({ api.getUsersInfo(params) }, { map ->
            // The candidates keep the order of the requested uids; uids the server doesn't know are left out.
            val list = uids.mapNotNull { map[it] }
            // The second flag is true only on a first page split into more than one partition:
            // isNext=false with 3 partitions gives ListResult(false, true, list), and isNext=true
            // always gives false.
            users.setValue(ListResult(isNext, !isNext && partitions.size > 1, list))
        })
    }
}
