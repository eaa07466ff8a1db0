/*
 * Handles an invite result by stamping the followed user with the current time and publishing that
 * same user on the owner's inviteLiveData.
 */
package party.viewmodel

import app.core2.TimeUtils
import com.sylabex.party.entity.InviteResult
import com.sylabex.party.entity.PartyFollowUser

class FollowUserInviteResultConsumer(val owner: PartyFollowModel, val user: PartyFollowUser) :
    (InviteResult) -> Unit {

    override fun invoke(it: InviteResult) {
        // The InviteResult itself is never read; the passed user object is changed in place, then
        // posted.
        owner.inviteLiveData.setValue(user.apply {
            invite_time = TimeUtils.now().toInt()
        })
    }
}
