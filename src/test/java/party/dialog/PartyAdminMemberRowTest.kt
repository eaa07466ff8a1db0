package party.dialog

import android.view.View
import androidx.fragment.app.DialogFragment
import app.party.PartyChatManager
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.newPhone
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
        other.post("api/sns/v1/ofo/party/chat_mic_action", "party_id", partyId, "index", 2, "action", 1)
        settleUntil { PartyChatManager.getInstance().session!!.state.micList[2].userInfo?.nickname == "Kojo" }
        // the sheet that holds the view, not the last one shown: a room prompt (the lucky bag) whose answer comes late
        // opens over the profile sheet
        fun shown(id: Int) = room.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .mapNotNull { it.dialog?.findViewById<View>(id)?.takeIf { v -> v.isShown } }.lastOrNull()
        fun tap(id: Int) { settleUntil { shown(id) != null }; shown(id)!!.performClick() }
        @Suppress("UNCHECKED_CAST")
        fun group(name: String) = (TestBackend.server.store.rooms.getValue(partyId)["group"] as Map<String, Any>?)?.get(name) as Set<String>?
        fun manageMemberRow() {
            room.findViewById<View>(R.id.seat_3).findViewById<View>(R.id.avatar).performClick()
            // the sheet acts on the user once it shows them (the server's answer); a person taps then
            settleUntil { (shown(R.id.profile_name_text) as android.widget.TextView?)?.text?.toString() == "Kojo" }
            tap(R.id.profile_manage)
            tap(R.id.cl_member)
            tap(R.id.ok)
        }

        // Kojo is in the host's member group.
        other.post("api/sns/v1/ofo/member_group/join_group", "party_id", partyId)
        settleUntil { group("members")?.contains(other.vid) == true }
        manageMemberRow()
        settleUntil { group("members")?.contains(other.vid) == false }
        assertFalse(group("banned")!!.contains(other.vid))
    }
}
