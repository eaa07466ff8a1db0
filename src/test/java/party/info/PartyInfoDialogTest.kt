package party.info

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiService
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.fingerTap
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import com.google.android.material.tabs.TabLayout
import com.sylabex.app.R
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.RoomMember
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import party.PartyApi
import testsupport.AppRunner
import testsupport.TestBackend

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
            member.enter(room.evbeRo.id)
            member.post("api/sns/v1/ofo/member_group/join_group", "party_id", room.evbeRo.id)
        }
        val sheet = memberTab(room)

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

    /** I3: the host's finger on a banned user's lift-ban mark lifts the group's ban. */
    @Test
    fun theLiftBanMarkLiftsTheBan() {
        signUp("Ama", "girl")
        val room = enterOwnRoom("Ban night")
        val id = room.evbeRo.id
        val member = RoomMember(newPhone(), "Kojo")
        member.post("api/sns/v1/ofo/member_group/join_group", "party_id", id)
        runBlocking { ApiService.api.create(PartyApi::class.java).batchRemoveMembers(mapOf("party_id" to id, "removed_uids" to listOf(member.vid), "ban" to "1")) }
        @Suppress("UNCHECKED_CAST")
        fun banned() = (TestBackend.server.store.rooms.getValue(id)["group"] as Map<String, Set<String>>).getValue("banned")
        val sheet = memberTab(room)
        fingerTap(sheet.findViewById(R.id.iv_member_ban))
        fun rows() = sheet.findViewById<View>(R.id.list_view_banned).findViewById<RecyclerView>(R.id.recycler_view)
        settleUntil { rows().isShown && rows().childCount == 1 }
        fingerTap(rows().getChildAt(0).findViewById(R.id.iv_action))
        settleUntil { member.vid !in banned() }
    }

    /** I3: the host's fee, typed with more digits than an Int holds, is cut to the cap of 1000 too. */
    @Test
    fun aFeeOfManyDigitsIsCutToTheCap() {
        signUp("Ama", "girl")
        val room = enterOwnRoom("Fee night")
        fingerTap(room.findViewById(R.id.title_text))
        settleUntil { room.supportFragmentManager.fragments.any { it is PartyInfoDialog && it.view != null } }
        val sheet = room.supportFragmentManager.fragments.filterIsInstance<PartyInfoDialog>().single().requireView()
        fun fee() = sheet.findViewById<EditText>(R.id.edit_member_fee)
        settleUntil { fee()?.isShown == true }
        fee().setText("12345678901")
        assertEquals("1000", fee().text.toString())
    }

    /** The room's title opens its info sheet; its member tab once the pager rests on it (the page, resumed, sets its mode). */
    private fun memberTab(room: PartyChatActivity): View {
        fingerTap(room.findViewById(R.id.title_text))
        settleUntil { room.supportFragmentManager.fragments.any { it is PartyInfoDialog && it.view != null } }
        val dialog = room.supportFragmentManager.fragments.filterIsInstance<PartyInfoDialog>().single()
        // the member tab is picked once the sheet is on screen, its pages laid out
        settleUntil { dialog.binding.tabs.isShown && dialog.binding.pager.width > 0 }
        dialog.requireView().findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select()
        settleUntil { dialog.childFragmentManager.fragments.any { it is PartyMemberFragment && it.isResumed } }
        return dialog.requireView()
    }
}
