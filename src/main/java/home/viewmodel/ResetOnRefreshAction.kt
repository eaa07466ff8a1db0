/*
 * Runs only when refresh is false. It resets the action result to (null, false), sets the follower
 * count to zero and clears FriendRequestNotifier's pending users.
 */
package home.viewmodel

import friendrequest.FriendRequestNotifier

class ResetOnRefreshAction(
    private val refresh: Boolean,
    private val model: RequestModel
) : Function0<Unit> {

    override fun invoke() {
        if (!refresh) {
            model.actionResult.value = null to false
            model.followerCount.value = 0
            FriendRequestNotifier.pendingUsers.clear()
        }
    }
}
