/*
 * Seats a second member, Kojo, at mic index 2 of the host's room and joins them to the room's
 * member group on the server. The host then walks the manage sheet: seat profile, manage, member
 * row, OK. The group sets are read straight from the backend store, to check that Kojo left
 * "members" and is not in "banned".
 */
package party.dialog

import app.party.PartyChatManager
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.openSeatProfile
import appsteps.AppSteps.tapInSheet
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import com.sylabex.app.R
import com.sylabex.party.RoomMember
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner
import testsupport.TestBackend

/** The host's manage sheet on a seated member of the room's member group: its member row removes them from the group (without the ban). */
@RunWith(AppRunner::class)
class PartyAdminMemberRowTest {
    @Test
    fun theMemberRowRemovesAGroupMember() {
        signUp("Ama", "girl")
        val room = enterOwnRoom("Fan room")
        val partyId = room.evbeRo.id
        val other = RoomMember(newPhone(), "Kojo")
        other.enter(partyId)
        // Action 1 at index 2 puts Kojo on micList[2], which the room shows as seat_3.
        other.post("api/sns/v1/ofo/party/chat_mic_action", "party_id", partyId, "index", 2, "action", 1)
        settleUntil { PartyChatManager.getInstance().session!!.state.micList[2].userInfo?.nickname == "Kojo" }
        fun tap(id: Int) = tapInSheet(room, id)
        // Returns null when the room has no "group" map or no set under that name; the casts are
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        fun group(name: String) = (TestBackend.server.store.rooms.getValue(partyId)["group"] as Map<String, Any>?)?.get(name) as Set<String>?
        fun manageMemberRow() {
            openSeatProfile(room, R.id.seat_3, "Kojo")
            tap(R.id.profile_manage)
            tap(R.id.cl_member)
            tap(R.id.ok)
        }

        // Kojo is in the host's member group.
        other.post("api/sns/v1/ofo/member_group/join_group", "party_id", partyId)
        // The join goes straight to the server, so the wait is on the store before the host acts.
        settleUntil { group("members")?.contains(other.vid) == true }
        manageMemberRow()
        settleUntil { group("members")?.contains(other.vid) == false }
        // The `!!` makes the test also require a "banned" set to exist in the store.
        assertFalse(group("banned")!!.contains(other.vid))
    }
}
