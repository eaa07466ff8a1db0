/*
 * Holds the LiveData that the daily-task screens observe, and fills it from PartyApi calls started
 * through the base class's launchWithResult. Redemption store and record results are written by
 * separate handler classes that take this view model and call setValue on its public fields. The
 * fetch methods do not depend on each other and may run in any order.
 */
package app.party.dailytask

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi
import app.result.TypedResultHandler
import com.sylabex.party.entity.DailyTaskListInfo
import com.sylabex.party.entity.DailyTaskSignInResult
import com.sylabex.party.entity.DailyTaskSignInRewardInfo
import com.sylabex.party.entity.GreenDiamondAccount
import com.sylabex.party.entity.RedemptionRecordResult
import com.sylabex.party.entity.RedemptionStoreInfo
import com.sylabex.party.entity.RedemptionStoreItemInfo

class PartyDailyTasksViewModel(
    val service: PartyApi,
) : BaseViewModel() {

    val dailyTaskSignInReward = MutableLiveData<DailyTaskSignInRewardInfo>()

    val signInResult = MutableLiveData<DailyTaskSignInResult>()

    val dailyTaskList = MutableLiveData<DailyTaskListInfo>()

    val greenDiamondAccount = MutableLiveData<GreenDiamondAccount>()

    val redemptionStoreInfo = MutableLiveData<RedemptionStoreInfo>()

    val redemptionStoreItems = TypedResultHandler<RedemptionStoreItemInfo>()

    val redemptionRecord = MutableLiveData<RedemptionRecordResult>()


    val refreshState = MutableLiveData<Any?>()

    fun signIn() {
        // There is no inline success lambda here, because DailySignInResultHandler receives this
        // view model and writes the outcome itself.
        launchWithResult<Any>({ service.dailySignIn() }, DailySignInResultHandler(this), null)
    }

    fun getDailyTaskList() {
        // setValue must run on the main thread, so onSuccess has to be delivered there.
        launchWithResult(
            { service.getDailyTaskInfo() },
            onSuccess = {
                dailyTaskList.setValue(it)
            }
        )
    }

    fun getGreenDiamondAccount() {
        launchWithResult(
            { service.getGreenDiamondAmount() },
            onSuccess = {
                greenDiamondAccount.setValue(it)
            }
        )
    }

}
