/*
 * Builds the home tips recommendation list from two sources fetched in parallel. The followed-user
 * list and the daily recommendations are requested concurrently in the caller's scope. The two
 * results are then merged into at most six RecommendBean entries and assigned to tipsLive through
 * launchOnMain. Either fetch may yield null, and the merge then treats that source as empty.
 */
package home.viewmodel

import app.network.launchOnMain
import app.profile.rerank.CardRerankManager
import com.sylabex.ofo.business.home.entity.RecommendData
import com.sylabex.ofo.business.home.entity.RequestUserList
import com.sylabex.ofo.business.home.tipsdialog.RecommendBean
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class RecommendFetchTask(private val model: OfoHomeModel) {

    suspend fun run(scope: CoroutineScope) {
        // The result order is fixed: index 0 holds followed users and index 1 holds daily picks;
        // awaitAll rethrows the first failure, which ends the whole run.
        val results = listOf(
            scope.async { UserListFetcher(model).fetch() },
            scope.async { DailyRecommendFetcher(model).fetch() }
        ).awaitAll()
        launchOnMain(RecommendListUpdater(results, model), scope)
    }

    /**
     * Takes up to 3 followed users and fills the rest, up to 6 entries, with daily recommendations.
     */
    private class RecommendListUpdater(
        private val list: List<List<UserInfo>?>,
        private val model: OfoHomeModel
    ) : (CoroutineScope) -> Unit {
        override fun invoke(scope: CoroutineScope) {
            val result = arrayListOf<RecommendBean>()
            // If list[0] is null, no followed users are added, and up to six daily entries fill
            // the list instead.
            val tempList1 = list[0]?.take(3) ?: arrayListOf()
            tempList1.forEach { result += RecommendBean(it, false, false) }

            // Example: with 2 followed users, size is 4. Because take(3) caps the first list, size
            // always falls between 3 and 6.
            val size = (6 - result.size)
            val tempList = list[1]?.take(size) ?: arrayListOf()
            // The third RecommendBean flag is true only for entries from the daily list.
            tempList.forEach { result += RecommendBean(it, false, true) }

            model.tipsLive.value = result
        }
    }

    /**
     * Requests contacts with the "10" argument and keeps users whose gender is known and differs
     * from the current user's, whose online_status is non-empty, and who are followed; a missing
     * data or users field yields null.
     */
    private class UserListFetcher(private val model: OfoHomeModel) {
        suspend fun fetch(): List<UserInfo>? =
            model.userService2.contactFollower("10", "", 0, true).data?.users?.filter { userInfo ->
                userInfo.gender != null && userInfo.gender != LoginModel.currentUser.gender &&
                        userInfo.online_status.orEmpty().isNotEmpty() && userInfo.is_follow
            }
    }

    private class DailyRecommendFetcher(private val model: OfoHomeModel) {
        suspend fun fetch(): MutableList<UserInfo>? {
            // If data is null, fetch returns null; otherwise the user list is copied and passed
            // through rerankForBlankCase, and the result is cast back to a UserInfo list.
            val data = (model.service.recommendWithParty(20, false, "daily_recommend") as IResult<RecommendData>).data
            return data?.user_info_list?.toMutableList()?.let { originList ->
                CardRerankManager().rerankForBlankCase(ArrayList<adapter.ItemTyped>(originList), false) as MutableList<UserInfo>
            }
        }
    }
}
