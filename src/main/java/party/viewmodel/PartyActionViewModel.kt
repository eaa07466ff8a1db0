package party.viewmodel

import androidx.lifecycle.z_2
import party.PartyApi
import app.network2.BaseViewModel

/**
 * Exposes separate success and failure flags rather than one result.
 */
class PartyActionViewModel(
    val service: PartyApi
) : BaseViewModel() {
    val successState = z_2<Boolean>()
    val failureState = z_2<Boolean>()
}
