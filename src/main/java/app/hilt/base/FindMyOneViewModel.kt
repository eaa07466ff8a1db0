/*
 * Holds the find-my-one screen's LiveData and fills it from FindMyOneService calls run through
 * BaseViewModel.launchWithResult. Observers read results from these fields. The handler classes in
 * this package, such as RecommendResultBlock and NowStateUpdateBlock, write to them as well.
 */
package app.hilt.base

import androidx.lifecycle.MutableLiveData
import com.sylabex.party.findmyone.FindMineOneResult
import com.sylabex.party.findmyone.NowStateInfo
import com.sylabex.party.findmyone.SelfCardInfo
import app.network2.BaseViewModel

class FindMyOneViewModel(
    val service: FindMyOneService
) : BaseViewModel() {
    val findMineOneResult = MutableLiveData<FindMineOneResult>()
    val selfCard = MutableLiveData<SelfCardInfo>()
    val isShow = MutableLiveData<Boolean>()
    val sayHiResult = MutableLiveData<String>()
    val nowState = MutableLiveData<NowStateInfo>()

    fun loadSelfCard() {
        launchWithResult(
            block = service::getCard,
            success = {
                selfCard.setValue(it)
            }
        )
    }

    /**
     * isShow is set only in the success callback, so a failed request leaves the old visibility
     * value in place.
     */
    fun updateIsShow(isShow: Boolean) {
        launchWithResult(
            block = { service.setIsShow(isShow) },
            success = {
                this.isShow.setValue(isShow)
            })
    }
}
