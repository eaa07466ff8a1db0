package userstate

import androidx.lifecycle.MutableLiveData
import app.hilt.base.FindMyOneService
import app.network.ApiService
import app.network2.BaseViewModel
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.findmyone.NowStateInfo

/**
 * What another user is doing now (for example the party they are in), shown on their profile.
 */
class UserStateViewModel(
    val service: FindMyOneService = ApiService.api.create(FindMyOneService::class.java),
) : BaseViewModel() {
    val nowState = MutableLiveData<NowStateInfo>()
    val detail = MutableLiveData<Any>()
    val error = MutableLiveData<LitNetError>()

    fun loadUserState(userId: String) {
        launchWithResult({ service.getNowState(userId) }, { nowState.setValue(it) }, { error.setValue(it) })
    }
}
