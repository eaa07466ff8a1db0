/*
 * Requests one block-list page with a fixed size of 20, the size BlockListResultHandler treats as
 * a full page.
 */
package app.timeline.user

class BlockListLambda(private val viewModel: UserViewModel, private val page: Int) {
    suspend operator fun invoke() =
        viewModel.userService.getBlocks(page, 20)
}
