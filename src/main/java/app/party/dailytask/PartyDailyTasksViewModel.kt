package app.party.dailytask

import androidx.lifecycle.z_2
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

/**
 * The redemption fetch and handler classes reach service and the result holders through this view
 * model.
 */
class PartyDailyTasksViewModel(
    val service: PartyApi,
) : BaseViewModel() {

    val dailyTaskSignInReward = z_2<DailyTaskSignInRewardInfo>()

    val signInResult = z_2<DailyTaskSignInResult>()

    val dailyTaskList = z_2<DailyTaskListInfo>()

    val greenDiamondAccount = z_2<GreenDiamondAccount>()

    val redemptionStoreInfo = z_2<RedemptionStoreInfo>()

    val redemptionStoreItems = TypedResultHandler<RedemptionStoreItemInfo>()

    val redemptionRecord = z_2<RedemptionRecordResult>()


    val refreshState = z_2<Any?>()

    /**
     * No failure handler is passed, so dailyTaskList is written only on success.
     */
    fun getDailyTaskList() {
        launchWithResult(
            { service.getDailyTaskInfo() },
            onSuccess = {
                dailyTaskList.k(it)
            }
        )
    }

    /**
     * As above: greenDiamondAccount is written only on success.
     */
    fun getGreenDiamondAccount() {
        launchWithResult(
            { service.getGreenDiamondAmount() },
            onSuccess = {
                greenDiamondAccount.k(it)
            }
        )
    }

}
