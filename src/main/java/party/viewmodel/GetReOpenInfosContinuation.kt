/*
 * Defers fetching reopen info for one room id through the chat model's service.
 */
package party.viewmodel

class GetReOpenInfosContinuation(
    private val viewModel: PartyChatModel,
    private val roomId: String,
) {
    suspend operator fun invoke() = viewModel.service.getReopenInfo(roomId)
}
