/*
 * Holds the gift API service and the observable state that the gift callbacks write.
 */
package party.gift

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.ReceivedGiftItem

class PartyAllGiftsViewModel(val service: PartyApi) : BaseViewModel() {
    val receivedGiftsResult = MutableLiveData<ListResult<ReceivedGiftItem>>()
    val receivedGifts = MutableLiveData<List<ReceivedGiftItem>>()

    /**
     * Starts at 1. ReceivedGiftsSuccessHandler sets it to the requested page plus one.
     */
    var page:Int = 1
}
