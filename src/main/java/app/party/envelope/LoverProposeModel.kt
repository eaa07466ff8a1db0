/*
 * Holds propose-letter state for observers. getProposeStatus loads a letter's status into
 * proposeStatus through ProposeStatusFetcher and ProposeStatusHandler. setProposeStatus, and
 * respondPropose through it, post an answer and then publish to proposeResult whether that answer
 * was a rejection.
 */
package app.party.envelope

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi
import app.party.PartyChatManager
import com.sylabex.party.lover.ProposeStatus

class LoverProposeModel(val service: PartyApi) : BaseViewModel() {
    val proposeStatus = MutableLiveData<ProposeStatus>()
    val proposeResult = MutableLiveData<Boolean>()

    fun setProposeStatus(recordId: String, isReject: String, source: String, party_id: String) {
        // All four fields are sent as strings; respondPropose passes an empty source.
        var hashMap = HashMap<String, String>()
        hashMap.put("record_id", recordId)
        hashMap.put("is_reject", isReject)
        hashMap.put("source", source)
        hashMap.put("party_id", party_id)
        // proposeResult is set only in the success callback, and it is true only when isReject is
        // exactly "1".
        launchWithResult(
            { service.setProposeStatus(hashMap) }, { proposeResult.setValue(isReject == "1") }, null)
    }

    /** Fetches the letter's status; it reaches proposeStatus' observers. */
    fun getProposeStatus(recordId: String) =
        launchRequest(ProposeStatusFetcher(this, recordId), ProposeStatusHandler(this))

    /** The receiver's answer in the current room: accepting sends is_reject "0", rejecting "1". */
    fun respondPropose(recordId: String, accept: Boolean) = setProposeStatus(
        recordId, if (accept) "0" else "1", "", PartyChatManager.getInstance().session?.room?.id ?: ""
    )
}
