package app.jalsazo.hilt

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi
import com.sylabex.bill.PaymentManager
import com.sylabex.party.entity.PartyJalsaZoInfo

class PartyJalsaZoModel(val service: PartyApi) : BaseViewModel(), PaymentManager.DiamondListener {

    val jalsaZoInfo: MutableLiveData<PartyJalsaZoInfo> = MutableLiveData()
    val resultLive: MutableLiveData<Any> = MutableLiveData()
    val countdown: MutableLiveData<Long> = MutableLiveData()


    init {
        // Registered for the model's whole lifetime; onCleared removes it before super.onCleared.
        PaymentManager.addListener(this)
    }

    override fun onCleared() {
        PaymentManager.removeListener(this)
        super.onCleared()
    }

    override fun onUpdate(value: Long) {
        // Each payment update value goes to countdown unchanged.
        countdown.setValue(value)
    }

    /** Loads the backgrounds of the shop for a room into jalsaZoInfo, one priced copy per valid-days choice. */
    fun requestBackgrounds(partyId: String) {
        launchWithResult(block = { getBackgrounds(this, partyId) }, success = ResourcePriceMapper(this), failure = null)
    }

    /** Buys the background params name; the result goes to resultLive. */
    fun purchaseBackground(params: HashMap<String, Any>) {
        launchWithResult(block = { buyBackground(this, params) }, success = ResultPostAction(this), failure = null)
    }
}
