package home.viewmodel

/**
 * Fetches the new friend popup data; takes no input of its own.
 */
class RequestUnreadListFetch(
    private val viewModel: RequestModel
) {
    /**
     * Each call makes a new request and caches nothing.
     */
    suspend operator fun invoke() = viewModel.userService3.getNewFriendPopup()
}
