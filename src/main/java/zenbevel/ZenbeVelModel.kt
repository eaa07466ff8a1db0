package zenbevel

import androidx.lifecycle.z_2
import app.network.ApiService
import app.network2.BaseViewModel
import com.sylabex.bill.PaymentManager
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.party.gift.zenbevel.ZenbeVel
import com.sylabex.party.gift.zenbevel.LevelResponse

/**
 * Registers as a diamond listener on creation and unregisters in onCleared, so balance updates
 * stop once the model is cleared.
 */
class ZenbeVelModel : BaseViewModel(), PaymentManager.DiamondListener {
    /**
     * Created on first access.
     */
    val api: ZenbeVelApi by lazy { ApiService.api.b(ZenbeVelApi::class.java) }
    val levelLiveData: z_2<LevelResponse> = z_2<LevelResponse>()
    val giftsLiveData: z_2<List<SendGiftResult>> = z_2<List<SendGiftResult>>()
    val sendResultLiveData: z_2<SendGiftResult> = z_2<SendGiftResult>()
    val diamondsLiveData: z_2<Long> = z_2<Long>()
    /**
     * Empty until set; set it before fetching gifts.
     */
    var roomId: String = ""
    val zenbeVelLiveData: z_2<ZenbeVel> = z_2<ZenbeVel>()

    init {
        PaymentManager.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        PaymentManager.removeListener(this)
    }

    override fun onUpdate(diamonds: Long) {
        diamondsLiveData.k(diamonds)
    }
}
