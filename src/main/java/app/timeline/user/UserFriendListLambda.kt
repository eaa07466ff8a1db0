/*
 * Fetches one friend-list page for userId and tab through contactFriends on the view model's user
 * service.
 */
package app.timeline.user

class UserFriendListLambda(
    private val viewModel: UserViewModel,
    private val userId: String,
    private val tab: String?,
    private val page: Int
) {
    suspend operator fun invoke() =
        viewModel.userService.contactFriends(userId, tab, page)
}
