package sydatix

import com.sylabex.party.redpacket.PartyMatchResultInfo

/** Publishes a match result to the view model's matchResultLiveData. */
class MatchResultObserver(private val model: PartyMatchViewModel) : (PartyMatchResultInfo) -> Unit {
    override fun invoke(result: PartyMatchResultInfo) {
        model.matchResultLiveData.value = result
    }
}
