package party.info

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import com.google.android.material.tabs.TabLayout
import com.sylabex.app.R
import com.sylabex.party.RoomMember
import io.agora.rtm.RtmTransport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import testsupport.AppRunner

/** I3: the room's title opens its info sheet on screen; its member tab lists the room's member group. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class PartyInfoDialogTest {
    @Test
    fun theMemberTabListsTheGroupsMembers() {
        signUp("Ama", "girl")
        val room = enterOwnRoom("Info night")
        for (name in listOf("Esi", "Kojo")) {
            val member = RoomMember(newPhone(), name)
            member.roomId = room.evbeRo.id
            member.post("api/sns/v1/ofo/party/enter_room", "party_id", room.evbeRo.id, "source", "list")
            RtmTransport.get().join(room.evbeRo.id, member)
            member.post("api/sns/v1/ofo/member_group/join_group", "party_id", room.evbeRo.id)
        }
        room.findViewById<View>(R.id.title_text).performClick()
        settleUntil { room.supportFragmentManager.fragments.any { it is PartyInfoDialog && it.view != null } }
        val sheet = room.supportFragmentManager.fragments.filterIsInstance<PartyInfoDialog>().single().requireView()
        sheet.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select()

        // the member page comes as the pager turns to it
        fun rows() = sheet.findViewById<View>(R.id.list_view_member)?.findViewById<RecyclerView>(R.id.recycler_view)
        settleUntil { rows()?.isShown == true && rows()!!.childCount == 2 && Rect().also { rows()!!.getGlobalVisibleRect(it) }.height() > 0 }
        assertEquals(setOf("Esi", "Kojo"), (0 until 2).map { rows()!!.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }.toSet())

        // the host's ban icon opens the banned list, whose head goes back to the members; multi-choice lists them to pick
        sheet.findViewById<View>(R.id.iv_member_ban).performClick()
        settleUntil { sheet.findViewById<View>(R.id.list_view_banned).isShown }
        sheet.findViewById<View>(R.id.ll_banned_head).performClick()
        settleUntil { rows()!!.isShown }
        sheet.findViewById<View>(R.id.iv_member_multi_choice).performClick()
        fun picks() = sheet.findViewById<View>(R.id.list_view_multi_choice).findViewById<RecyclerView>(R.id.recycler_view)
        settleUntil { picks().isShown && picks().childCount == 2 }
    }
}
