/*
 * Drives the own party page end to end. It signs up, joins a seeded party through the API, opens
 * the user's own detail page, taps the empty badge row, picks the first badge in the editor and
 * confirms, then reads the badge view the page adds. Each step waits on a condition before the
 * next one, because the page, the dialog and its list fill in later.
 */
package app.party.profile

import android.content.Intent
import app.hilt2.EditBadgeDialog
import app.network.ApiService
import appsteps.AppSteps.fingerTap
import appsteps.AppSteps.swipeToAndTap
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyUserDetailActivity
import com.sylabex.party.view.PartyMemberBadgeView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import party.PartyApi
import testsupport.AppRunner

/** L3: on the own party page, the empty badge row opens the badge editor; the badge worn there shows on the page. */
@RunWith(AppRunner::class)
class MemberBadgeTest {
    @Test
    fun theBadgeWornInTheEditorShowsOnTheOwnPartyPage() {
        signUp("Ama", "girl")
        // runBlocking finishes the suspend join before the page is built, so the page is opened
        // only after the membership exists on the server.
        runBlocking { ApiService.api.create(PartyApi::class.java).joinGroup(mutableMapOf("party_id" to "p_seed_lounge")) }
        val page = Robolectric.buildActivity(PartyUserDetailActivity::class.java, Intent().putExtra("id", LoginModel.currentUser.virtual_uid))
            .setup().get().userDetailFragment!!
        val empty = page.binding.ivEmptyMemberBadge
        settleUntil { empty.isShown }
        // scrolled up to the badge row, as a person swipes, and tapped
        swipeToAndTap(empty)
        var editor: EditBadgeDialog? = null
        settleUntil {
            // The activity's fragments are searched on each pass, so editor stays null until the
            // dialog is added. The condition also needs the dialog's view and a holder at position
            // 0, since the tap below needs a laid-out row.
            editor = page.requireActivity().supportFragmentManager.fragments.filterIsInstance<EditBadgeDialog>().firstOrNull()
            editor?.view != null && editor!!.binding.listBadge.recyclerView.findViewHolderForAdapterPosition(0) != null
        }
        fingerTap(editor!!.binding.listBadge.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        fingerTap(editor!!.binding.tvConfirm)

        settleUntil { page.binding.llMemberBadge.isShown }
        // The badge row's first child is cast to PartyMemberBadgeView; any other child type fails
        // the test here.
        val badge = page.binding.llMemberBadge.getChildAt(0) as PartyMemberBadgeView
        // The badge shown must carry the name of the party joined above.
        assertEquals("Amara's music lounge", badge.binding.groupName.text.toString())
    }
}
