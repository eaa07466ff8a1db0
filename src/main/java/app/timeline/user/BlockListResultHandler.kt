package app.timeline.user

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult

class BlockListResultHandler(
    private val viewModel: UserViewModel,
    private val append: Boolean,
    private val page: Int
) {
    operator fun invoke(list: List<UserInfo>) {
        // A full page of 20 means there may be more to load
        viewModel.forceUserListLiveData.setValue(
            ListResult<UserInfo>(
                append,
                list.size >= 20,
                list
            )
        )
        // The page is recorded only after a successful load, so a failed request leaves it
        // unchanged.
        viewModel.page = page
    }
}
