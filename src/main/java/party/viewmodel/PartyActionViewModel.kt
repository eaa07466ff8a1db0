package party.viewmodel

import androidx.lifecycle.MutableLiveData
import party.PartyApi
import app.network2.BaseViewModel

/**
 * Exposes separate success and failure flags rather than one result.
 */
class PartyActionViewModel(
    val service: PartyApi
) : BaseViewModel() {
    /** The service, under the name the request tasks use. */
    val partyService: PartyApi get() = service
    val successState = MutableLiveData<Boolean>()
    val failureState = MutableLiveData<Boolean>()

    /** Leaves the room; successState tells the leave dialog, errors tell it otherwise. */
    fun quitParty(partyId: String, source: String) =
        launchWithResult({ service.quitParty(partyId, source) }, { _: Any -> successState.setValue(true) }, null)
}
