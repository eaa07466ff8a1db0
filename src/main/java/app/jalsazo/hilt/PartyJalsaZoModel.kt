package app.jalsazo.hilt

import androidx.lifecycle.z_2
import app.network2.BaseViewModel
import party.PartyApi
import com.sylabex.bill.PaymentManager
import com.sylabex.party.entity.PartyJalsaZoInfo

class PartyJalsaZoModel(val service: PartyApi) : BaseViewModel(), PaymentManager.DiamondListener {

    val jalsaZoInfo: z_2<PartyJalsaZoInfo> = z_2()
    val resultLive: z_2<Any> = z_2()
    val countdown: z_2<Long> = z_2()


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
        countdown.k(value)
    }
}
