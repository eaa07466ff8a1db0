package party.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi

class MembershipFeeViewModel(
    val service: PartyApi
) : BaseViewModel() {

    /**
     * Both flags hold null until first set.
     */
    val feeStatus = MutableLiveData<Boolean?>()

    val feeSaved = MutableLiveData<Boolean?>()
}
