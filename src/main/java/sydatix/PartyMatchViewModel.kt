package sydatix

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi
import com.sylabex.party.redpacket.PartyMatchResultInfo
import com.sylabex.party.redpacket.PartyPackageInfo

class PartyMatchViewModel(
    val service: PartyApi
) : BaseViewModel() {

    val packageInfoLiveData = MutableLiveData<PartyPackageInfo>()
    /**
     * Typed Any? so it can hold whatever result the configuration update returns, with no cast
     * needed.
     */
    val eventLiveData = MutableLiveData<Any?>()
    val matchResultLiveData = MutableLiveData<PartyMatchResultInfo>()
    /**
     * Typed Any? for the same reason, so the purchase result is stored as returned.
     */
    val statusLiveData = MutableLiveData<Any?>()

    // Each call runs the service request and publishes its result to the matching live data
    fun getOpportunityInfo() {
        request({ service.getOpportunityInfo() }, { packageInfoLiveData.setValue(it) })
    }

    fun partyMatchProcess() {
        request({ service.partyMatchProcess() }, { matchResultLiveData.setValue(it) })
    }

    /**
     * The caller builds every key and value; the map goes to the service as given.
     */
    fun purchaseMatchTimePackage(params: HashMap<String, Any>) {
        request({ service.purchaseMatchTimePackage(params) }, { statusLiveData.setValue(it) })
    }

    fun updatePartyMatchConfiguration(params: HashMap<String, Any>) {
        request({ service.updatePartyMatchConfiguration(params) }, { eventLiveData.setValue(it) })
    }

}
