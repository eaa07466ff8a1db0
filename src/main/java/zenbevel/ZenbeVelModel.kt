/*
 * View model holding the dialog's LiveData for level data, send results, the diamond balance and
 * the selected item, plus the room and resource ids used by requests. It registers as a diamond
 * listener on creation and unregisters when cleared. Every balance update it receives goes to
 * diamondsLiveData.
 */
package zenbevel

import androidx.lifecycle.MutableLiveData
import app.network.ApiService
import app.network2.BaseViewModel
import com.sylabex.bill.PaymentManager
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.party.gift.zenbevel.ZenbeVel
import com.sylabex.party.gift.zenbevel.LevelResponse

class ZenbeVelModel : BaseViewModel(), PaymentManager.DiamondListener {
    /**
     * Created from the shared API service on first use.
     */
    val api: ZenbeVelApi by lazy { ApiService.api.create(ZenbeVelApi::class.java) }
    val levelLiveData: MutableLiveData<LevelResponse> = MutableLiveData<LevelResponse>()
    val giftsLiveData: MutableLiveData<List<SendGiftResult>> = MutableLiveData<List<SendGiftResult>>()
    val sendResultLiveData: MutableLiveData<SendGiftResult> = MutableLiveData<SendGiftResult>()
    val diamondsLiveData: MutableLiveData<Long> = MutableLiveData<Long>()
    var roomId: String = ""

    /** The dressup resource the dialog was opened for (its "resourceId" argument). */
    var resourceId: String = ""
    val zenbeVelLiveData: MutableLiveData<ZenbeVel> = MutableLiveData<ZenbeVel>()

    init {
        PaymentManager.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        PaymentManager.removeListener(this)
    }

    override fun onUpdate(diamonds: Long) {
        diamondsLiveData.setValue(diamonds)
    }
}
