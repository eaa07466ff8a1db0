/*
 * Publishes a fetched room invitation to roomInviteLive and logs whether the pull returned a
 * usable invitation.
 */
package home.viewmodel

import analytics.GAEvent
import com.sylabex.ofo.business.match.entity.RoomInviteInfo

class RoomInviteHandler(private val model: MainHomeViewModel) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val roomInviteInfo = data as RoomInviteInfo
        model.roomInviteLive.value = roomInviteInfo
        // The invitation counts as successful only when party_info and user_info are both present
        // and now is non-zero; roomInviteLive is updated in either case.
        if (roomInviteInfo.party_info != null && roomInviteInfo.user_info != null && roomInviteInfo.now != 0L) {
            GAEvent("party_invitation").apply {
                this.action = "pull_request_success"
                putString("party_id", roomInviteInfo.party_info?.id)
                track2()
            }
        } else {
            GAEvent("party_invitation").apply {
                this.action = "pull_request_null"
                track2()
            }
        }
    }
}
