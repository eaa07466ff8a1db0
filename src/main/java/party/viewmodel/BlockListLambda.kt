/*
 * Suspending request for one page of blocked users, 20 per page.
 */
package party.viewmodel

class BlockListLambda(
    private val viewModel: PartyUserModel,
    private val page: Int
) {
    suspend operator fun invoke() = viewModel.service.getBlockedUsers(page, 20)
}
