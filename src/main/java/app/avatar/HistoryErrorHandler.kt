/*
 * Publishes a failed history load to historyResult as an empty list carrying the error and the
 * first-page flag.
 */
package app.avatar

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.avatar.AvatarHistoryResult

class HistoryErrorHandler(
    private val viewModel: AvatarViewModel,
    private val isFirstPage: Boolean,
) : (LitNetError) -> Unit {
    override fun invoke(p1: LitNetError) {
        viewModel.historyResult.value = AvatarHistoryResult(isFirstPage, p1, emptyList())
    }
}
