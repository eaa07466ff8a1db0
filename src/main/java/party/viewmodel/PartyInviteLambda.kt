/*
 * Builds and sends a friend invite for one party member. When invoked, it puts together a map with
 * the current party id, the member's real or virtual id and a virtual flag, then passes the map to
 * the invite service.
 */
package party.viewmodel

import app.party.PartyChatManager
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.PartyMember

class PartyInviteLambda(isVirtual: Boolean, partyMember: PartyMember, partyInviteViewModel: PartyInviteViewModel) : suspend () -> Any {
    constructor(isVirtual: Boolean, partyMember: PartyMember, partyInviteViewModel: PartyInviteViewModel, continuation: Any?) : this(isVirtual, partyMember, partyInviteViewModel)

    @Suppress("warnings")
    private val `$is_virtual`: Boolean = isVirtual

    @Suppress("warnings")
    private val `$member`: PartyMember = partyMember

    @Suppress("warnings")
    private val `$model`: PartyInviteViewModel = partyInviteViewModel
    override suspend operator fun invoke(): Any {
        var hashMap = HashMap<String, Any>()
        var partyId: String? = PartyChatManager.getInstance().session?.room?.id
        var obj = ""
        // If the session, room or id is missing, party_id is sent as the empty string.
        hashMap["party_id"] = partyId ?: obj
        var userInfo: UserInfo? = `$member`.user_info
        // When is_virtual is true, virtual_uid is sent; otherwise user_id is sent. A missing
        // user_info or id falls back to obj, which is still the empty string here. For example,
        // true with virtual_uid "v1" gives "v1".
        hashMap["invite_uid"] = if (`$is_virtual`) userInfo?.virtual_uid?.also { obj = it } ?: obj else userInfo?.user_id?.also { obj = it } ?: obj
        // The flag is sent as 1 or 0, not as a Boolean.
        hashMap["is_virtual"] = if (`$is_virtual`) 1 else 0
        return `$model`.service.inviteFriends(hashMap)
    }
}
