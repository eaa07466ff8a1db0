package app.heating

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import app.party.PartyChatManager
import party.PartyApi
import unnamed.HeatingCardPrice
import unnamed.HeatingRoomDetail
import unnamed.MyHeatingCardInfo

/**
 * The LiveData fields are filled by the observer classes. The suspend calls only forward to
 * PartyApi and never post results themselves.
 */
class HeatingViewModel(val service: PartyApi) : BaseViewModel() {
    val heatingCardPrices = MutableLiveData<List<HeatingCardPrice>>()
    val cardCount = MutableLiveData<Int>()
    val roomDetail = MutableLiveData<HeatingRoomDetail>()
    val myCardInfo = MutableLiveData<MyHeatingCardInfo>()
    val actionResult = MutableLiveData<Any>()

    suspend fun getHeatingCardPrice() = service.getCardChoices()

    suspend fun getHeatingRoomDetail(roomId: String) = service.getHeatingRoomDetail(roomId)

    suspend fun buyHeatingCard(param: HashMap<String, String>) = service.buyCard(param)

    suspend fun useHeatingRoom(param: HashMap<String, String>) = service.useCard(param)

    suspend fun getMyHeatingCard(id: String) = service.getHeatingCardDetail(id)

    /**
     * Buys the card pack at position of heatingCardPrices (the order the price grid shows) for
     * the current room; cardCount then receives the pack's number of cards.
     */
    fun purchase(position: Int) {
        val price = heatingCardPrices.value?.getOrNull(position) ?: return
        val param = hashMapOf(
            "num" to price.num.toString(),
            "party_id" to (PartyChatManager.getInstance().session?.room?.id ?: "")
        )
        launchWithResult({ buyHeatingCard(param) }, CardIdSetter(this, price.num), null)
    }

    /** Loads the user's heating cards for the room into myCardInfo. */
    fun getMyCardInfo(roomId: String) {
        launchWithResult({ getMyHeatingCard(roomId) }, MyCardInfoObserver(this), null)
    }
}
