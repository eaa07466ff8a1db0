package app.heating

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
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

    suspend fun buyHeatingCard(param: HashMap<String, String>) = service.buyHeatingCard(param)

    suspend fun useHeatingRoom(param: HashMap<String, String>) = service.useCard(param)

    suspend fun getMyHeatingCard(id: String) = service.getHeatingCardDetail(id)
}
