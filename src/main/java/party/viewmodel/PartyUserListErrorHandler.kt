/*
 * Error callback that replaces the user list with an empty failed result carrying the error and
 * refresh flag.
 */
package party.viewmodel

import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError

class PartyUserListErrorHandler(
    private val viewModel: PartyUserModel,
    private val refresh: Boolean,
) : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        viewModel.userList.value = ListResult(refresh, false, emptyList(), it)
    }
}
