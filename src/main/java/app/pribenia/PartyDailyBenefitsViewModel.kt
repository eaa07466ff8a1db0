/*
 * Loads the benefits list and sends check-ins through PartyApi, and publishes both results as
 * LiveData for the dialog to observe.
 */
package app.pribenia

import androidx.lifecycle.MutableLiveData
import com.sylabex.party.entity.PribeNiaItem
import app.network2.BaseViewModel
import party.PartyApi

class PartyDailyBenefitsViewModel(private val service: PartyApi) : BaseViewModel() {

    val benefitsLiveData = MutableLiveData<List<PribeNiaItem>>()
    val checkInRewardLiveData = MutableLiveData<PribeNiaItem>()

    fun getDailyBenefits() {
        // A null third argument is passed here and in checkInPribeNia.
        launchWithResult({ service.getCheckInRewards() }, benefitsLiveData::postValue, null)
    }

    fun checkInPribeNia(index: Int) {
        launchWithResult({
            service.checkIn(HashMap<String, Any>().apply {
                // The item position goes under the "index" key.
                this["index"] = index
            })
        }, {
            // Only the reward part of the check-in response is published.
            checkInRewardLiveData.setValue(it.reward)
        }, null)
    }

}
