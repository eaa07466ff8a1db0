package party.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi

/**
 * All four fields are typed Any, so every reader must cast.
 */
class PartyLiveDataHolder(val service: PartyApi) : BaseViewModel() {
    val resultLiveData = MutableLiveData<Any>()
    val statusLiveData = MutableLiveData<Any>()
    val listLiveData = MutableLiveData<Any>()
    val errorLiveData = MutableLiveData<Any>()

    /** Asks the server to start the room's bomb-number game; the board announces it on statusLiveData. */
    fun tryStartGame(partyId: String) {
        launchWithResult({ service.tryStartBombNumberGame(partyId) }, { result: Any -> statusLiveData.setValue(result) })
    }
}
