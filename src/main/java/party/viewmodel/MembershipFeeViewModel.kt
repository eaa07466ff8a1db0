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

    /** Sets the room's lock password, which locks it; feeSaved gets the server's answer. */
    fun saveFee(partyId: String, password: String) {
        val params = hashMapOf("party_id" to partyId, "pwd" to password)
        launchWithResult({ service.setPartyPassword(params) }, { saved: Boolean -> feeSaved.setValue(saved) }, null)
    }

    /** Unlocks the room (lock status 0). */
    fun deleteFee(partyId: String) {
        changeLockStatus(partyId, 0)
    }

    /** Locks (1) or unlocks (0) the room; feeStatus gets the server's answer. */
    fun changeLockStatus(partyId: String, lock: Int) {
        launchWithResult({ service.changeLockStatus(partyId, lock) }, FeeFlagUpdater(this), null)
    }
}
