/*
 * Turns a failed block-list request into an empty ListResult that carries the error, posted to
 * forceUserListLiveData.
 */
package app.timeline.user

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError

class BlockListErrorHandler(private val viewModel: UserViewModel, private val append: Boolean) {
    operator fun invoke(it: LitNetError) {
        // The more-to-load flag is false here, while the friend-list error handlers pass true.
        viewModel.forceUserListLiveData.setValue(
            ListResult<UserInfo>(
                append,
                false,
                emptyList(),
                it
            )
        )
    }
}
