/*
 * Fetches a friend-list page, choosing the endpoint by type: 1 calls contactVirtualFollowing, 2
 * calls contactVirtualFollower, and any other value calls contactVirtualFriends; fetchFriendPage
 * passes num as "50".
 */
package app.timeline.user

class FriendListLambda(
    private val type: Int,
    private val partyViewModel: PartyUserViewModel,
    private val num: String,
    private val tab: String?,
    private val page: Int
) {
    suspend operator fun invoke() =
        when (type) {
            1 -> partyViewModel.userService.contactVirtualFollowing(num, tab, page)
            2 -> partyViewModel.userService.contactVirtualFollower(num, tab, page)
            else -> partyViewModel.userService.contactVirtualFriends(num, tab, page)
        }
}
