package sydatix

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import com.sylabex.ofo.network.IResult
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

    /** Runs block and hands its result to success; errors go to errors (see launchWithResult). */
    private fun <T> request(block: suspend () -> IResult<out T?>, success: (T) -> Unit) {
        launchWithResult(block, success)
    }

    // Each call runs the service request and publishes its result to the matching live data
    fun getOpportunityInfo() {
        request({ service.getOpportunityPackage() }, { packageInfoLiveData.setValue(it) })
    }

    fun partyMatchProcess() {
        request({ service.getPartyMatchProcess() }, { matchResultLiveData.setValue(it) })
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
