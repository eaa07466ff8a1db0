package app.charisma

import androidx.lifecycle.MutableLiveData

import app.network2.BaseViewModel
import party.PartyApi
import com.sylabex.party.message.handler.CharismaCounterContributors

class CharismaCounterViewModel(val service: PartyApi) : BaseViewModel() {

    /**
     * Nullable Any, so any switch response can be stored without inspection.
     */
    val switchResult = MutableLiveData<Any?>()
    val contributors = MutableLiveData<CharismaCounterContributors>()
}
