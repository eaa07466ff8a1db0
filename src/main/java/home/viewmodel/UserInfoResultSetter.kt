/*
 * Error callback that publishes an empty RequestListResult with hasMore false and the error
 * attached to the model's requestList; loadMore is true only when userId is neither null nor
 * empty.
 */
package home.viewmodel

import com.sylabex.ofo.business.home.entity.RequestListResult
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError

class UserInfoResultSetter(
    private val viewModel: RequestModel,
    private val userId: String?
) : (LitNetError) -> Unit {
    override fun invoke(e: LitNetError) {
        viewModel.requestList.value =
            RequestListResult<UserInfo>(
                loadMore = !userId.isNullOrEmpty(),
                hasMore = false,
                data = emptyList(),
                error = e
            )
    }
}
