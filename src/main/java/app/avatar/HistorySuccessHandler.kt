/*
 * Publishes a loaded history page to historyResult with no error; entries that are not
 * AvatarHistoryInfo are silently dropped.
 */
package app.avatar

import com.sylabex.party.avatar.AvatarHistoryResult

class HistorySuccessHandler(
    private val viewModel: AvatarViewModel,
    private val isFirstPage: Boolean,
) : (List<*>) -> Unit {
    override fun invoke(p1: List<*>) {
        viewModel.historyResult.value = AvatarHistoryResult(isFirstPage, null, p1.filterIsInstance<com.sylabex.party.avatar.AvatarHistoryInfo>())
    }
}
