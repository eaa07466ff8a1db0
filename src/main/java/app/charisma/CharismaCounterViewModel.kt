package app.charisma

import androidx.lifecycle.z_2

import app.network2.BaseViewModel
import party.PartyApi
import com.sylabex.party.message.handler.CharismaCounterContributors

class CharismaCounterViewModel(val service: PartyApi) : BaseViewModel() {

    /**
     * Nullable Any, so any switch response can be stored without inspection.
     */
    val switchResult = z_2<Any?>()
    val contributors = z_2<CharismaCounterContributors>()
}
