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
    val successState = MutableLiveData<Boolean>()
    val failureState = MutableLiveData<Boolean>()
}
