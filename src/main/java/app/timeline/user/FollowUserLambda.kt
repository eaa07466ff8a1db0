/*
 * Calls the party service's follow or unfollow endpoint for info's virtual_uid, chosen by follow;
 * PartyUserViewModel.followUser passes its source as targetUid.
 */
package app.timeline.user

import com.sylabex.ofo.business.login.entity.UserInfo

class FollowUserLambda(
    private val follow: Boolean,
    private val partyViewModel: PartyUserViewModel,
    private val info: UserInfo,
    private val targetUid: String
) {
    suspend operator fun invoke() =
        if (follow) {
            partyViewModel.partyService.followUser(info.virtual_uid, targetUid)
        } else {
            partyViewModel.partyService.unfollowUser(info.virtual_uid, targetUid)
        }
}
