/*
 * Builds the parameter map for inviting a followed user into the current party and sends it
 * through the follow model's service as a suspending call, returning the service's result.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.InviteResult
import app.party.PartyChatManager
import com.sylabex.party.entity.PartyFollowUser

class InviteSuspend(
    private val isVirtual: Boolean,
    private val user: PartyFollowUser,
    private val source: String,
    private val followModel: PartyFollowModel,
) : suspend () -> IResult<InviteResult> {
    constructor(isVirtual: Boolean, user: PartyFollowUser, source: String, followModel: PartyFollowModel, continuation: Any?) : this(isVirtual, user, source, followModel)

    override suspend operator fun invoke(): IResult<InviteResult> {
        val params = HashMap<String, Any>()
        // With no session or no room, the party id falls back to an empty string.
        params["party_id"] = PartyChatManager.getInstance().session?.room?.getId() ?: ""
        val userInfo = user.user_info
        // Virtual invites send virtual_uid and other invites send user_id; if that id is missing,
        // an empty string is sent.
        params["invite_uid"] = (if (isVirtual) {
            userInfo?.virtual_uid
        } else {
            userInfo?.user_id
        }) ?: ""
        params["is_virtual"] = if (isVirtual) 1 else 0
        params["source"] = source
        return followModel.service.inviteFriends(params)
    }
}
