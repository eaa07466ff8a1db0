/*
 * Holds shop info and passes diamond balance changes from PaymentManager into latestUpdate. The
 * model adds itself as a PaymentManager listener when it is created and removes itself in
 * onCleared. Updates arrive only while the model is alive.
 */
package com.sylabex.party.jalsazo

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import com.sylabex.bill.PaymentManager
import com.sylabex.party.entity.PartyJalsaZoInfo
import party.PartyApi

class PartyJalsaZoModel(
    val service: PartyApi
) : BaseViewModel(), PaymentManager.DiamondListener {
    val shopInfo = MutableLiveData<PartyJalsaZoInfo>()
    val refreshSignal = MutableLiveData<Any>()
    val latestUpdate = MutableLiveData<Long>()

    /**
     * Each instance registers once here and unregisters in onCleared, keeping PaymentManager's
     * listener calls balanced.
     */
    init {
        PaymentManager.addListener(this)
    }

    override fun onCleared() {
        PaymentManager.removeListener(this)
        super.onCleared()
    }

    override fun onUpdate(beansNum: Long) {
        // setValue requires the main thread, so PaymentManager has to call onUpdate on it.
        latestUpdate.setValue(beansNum)
    }
}
