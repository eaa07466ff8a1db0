package app.party.fragment

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi

/**
 * Holds the loading, choices and result-visibility state shared by the red packet handlers.
 */
class RedPacketModel(val service: PartyApi) : BaseViewModel() {
    val loading = MutableLiveData<Boolean>()
    val coinsChoices = MutableLiveData<List<String>>()
    val resultVisible = MutableLiveData<Boolean>()

    /** Loads the amount choices; the picked product's choices reach coinsChoices' observers. */
    fun coinsChoices() = launchWithResult(CoinsChoiceCoroutine(this)::invoke, ChoiceSelectedLambda(this), null)

    /** Claims this user's grab of a coins rain; the room's result message brings the amounts. */
    fun receiveCoinsRain(partyId: String, coinsRainId: String) =
        launchWithResult({ service.clickRedPacket(partyId, coinsRainId) }, { _: Any? -> }, null)
}
