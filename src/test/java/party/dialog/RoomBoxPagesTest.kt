package party.dialog

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.startedActivity
import appsteps.AppSteps.views
import com.sylabex.app.R
import com.sylabex.ofo.business.BasicWebBottomDialog
import com.sylabex.party.activitynotice.PartyActivityNoticePosterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend

/** The room's game pages: the host's tools open the treasure box and the mystery box on the server's pages for the room. */
@RunWith(AppRunner::class)
class RoomBoxPagesTest {
    private fun openToolPage(name: String): String {
        val room = openTool(name, "Box night")
        var web: WebView? = null
        settleUntil {
            web = room.supportFragmentManager.fragments.filterIsInstance<BasicWebBottomDialog>().firstOrNull()?.view
                ?.let { views(it) }?.filterIsInstance<WebView>()?.firstOrNull()
            shadowOf(web ?: return@settleUntil false).lastLoadedUrl != null
        }
        return shadowOf(web!!).lastLoadedUrl + " " + room.evbeRo.id
    }

    /** J5: "treasure Box" (on for hosts) opens the box page with the room. */
    @Test
    fun theTreasureBoxToolOpensTheBoxPageOfTheRoom() {
        val (url, id) = openToolPage("treasure Box").split(" ")
        assertTrue(url, url.startsWith(TestBackend.server.baseUrl() + "party/treasure_box?party_id=$id"))
    }

    /** J3: "Mystery Box" opens the mystery box page with the room. */
    @Test
    fun theMysteryBoxToolOpensItsPageOfTheRoom() {
        val (url, id) = openToolPage("Mystery Box").split(" ")
        assertTrue(url, url.startsWith(TestBackend.server.baseUrl() + "party/mystery_box?party_id=$id&"))
    }

    /** J8: the notice form's official posters are the server's, and the one saved shows on the form. */
    @Test
    fun theOfficialPosterSavedShowsOnTheNoticeForm() {
        val room = openTool("Activity Notice", "Notice night")
        fun <T> shown(type: Class<T>) = room.supportFragmentManager.fragments.filter { type.isInstance(it) && it.view != null }.map(type::cast).firstOrNull()
        settleUntil { shown(com.sylabex.party.activitynotice.ActivityNoticeDialog::class.java) != null }
        shown(com.sylabex.party.activitynotice.ActivityNoticeDialog::class.java)!!.requireView().findViewById<View>(R.id.tv_create).performClick()
        settleUntil { shown(party.activitynotice.ActivityNoticeDialog::class.java) != null }
        val form = shown(party.activitynotice.ActivityNoticeDialog::class.java)!!
        form.requireView().findViewById<View>(R.id.tv_poster_use_an_official).performClick()
        val posters = Robolectric.buildActivity(PartyActivityNoticePosterActivity::class.java,
            startedActivity(PartyActivityNoticePosterActivity::class.java)).setup().get()
        val list = posters.findViewById<RecyclerView>(R.id.rv_poster)
        settleUntil { list.childCount == 2 }
        list.getChildAt(1).performClick()
        settleUntil { list.getChildAt(1).findViewById<View>(R.id.cl_selected).run { isShown && height > 0 } } // the chosen one is marked
        posters.findViewById<View>(R.id.tv_save).performClick()
        assertEquals("notice_bg_night", form.posterUrl)
    }
}
