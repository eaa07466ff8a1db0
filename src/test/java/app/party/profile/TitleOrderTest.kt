/*
 * Opens the own party page, taps the empty titles row to bring up the title editor, picks the
 * title named Chatter and closes the dialog. It then checks the first row of the page's title
 * list, both on the page already open and on a second page built from scratch. A second test binds
 * a user whose title list is null straight into the titles view and expects no rows.
 */
package app.party.profile

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.hilt2.PartyTitleEditDialog
import appsteps.AppSteps.fingerTap
import appsteps.AppSteps.swipeToAndTap
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import appsteps.AppSteps.views
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyUserDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner
import json.GsonProvider
import com.sylabex.ofo.business.login.entity.UserInfo

/** L3: the title picked in the own party page's title editor shows on the open page, is kept, and the page shows it when it opens again. */
@RunWith(AppRunner::class)
class TitleOrderTest {
    @Test
    fun theTitlePickedOnTheOwnPartyPageShowsThere() {
        signUp("Ama", "girl")
        // Each call builds and sets up a new activity, so the second call stands for opening the
        // page again rather than reusing the first page.
        fun open() = Robolectric.buildActivity(PartyUserDetailActivity::class.java, Intent().putExtra("id", LoginModel.currentUser.virtual_uid))
            .setup().get().userDetailFragment!!
        val page = open()
        settleUntil { page.userInfo != null }
        // scrolled up to the titles row, as a person swipes, and tapped
        val noTitle = page.binding.root.findViewById<android.view.View>(R.id.fl_no_title)
        swipeToAndTap(noTitle)
        var dialog: PartyTitleEditDialog? = null
        settleUntil {
            dialog = page.requireActivity().supportFragmentManager.fragments.filterIsInstance<PartyTitleEditDialog>().firstOrNull()
            (dialog?.titleAdapter?.data?.size ?: 0) > 1
        }
        // indexOfFirst gives -1 if no title is named Chatter; then no holder is found and the !!
        // below fails the test.
        val row = dialog!!.titleAdapter.data.indexOfFirst { it.name == "Chatter" }
        dialog!!.binding.listView.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.let(::fingerTap)
        fingerTap(dialog!!.binding.title)
        // The dialog counts as closed once it is being removed or is no longer added.
        settleUntil { dialog!!.isRemoving || !dialog!!.isAdded }
        // the open page shows it at once
        val open = views(page.binding.partyTitle.root).filterIsInstance<RecyclerView>().first()
        settleUntil { open.childCount > 0 }
        assertEquals("Chatter", views(open.getChildAt(0)).filterIsInstance<TextView>().first().text.toString())

        // The page built anew must load the pick again, so this checks that the title was kept and
        // not only drawn on the first page.
        val again = open()
        settleUntil { again.userInfo != null }
        val shown = views(again.binding.partyTitle.root).filterIsInstance<RecyclerView>().first()
        settleUntil { shown.childCount > 0 }
        assertEquals("Chatter", views(shown.getChildAt(0)).filterIsInstance<TextView>().first().text.toString())
    }

    @Test
    fun aUserWithNoTitleListShowsNoTitles() {
        signUp("Ama", "girl")
        val page = Robolectric.buildActivity(PartyUserDetailActivity::class.java, Intent().putExtra("id", LoginModel.currentUser.virtual_uid))
            .setup().get().userDetailFragment!!
        settleUntil { page.userInfo != null }
        val titles = page.binding.partyTitle.root
        // The JSON sets title_info_list to null, so bindTitles must treat a null list as empty
        // rather than fail.
        titles.bindTitles(GsonProvider.getGson().fromJson("{\"title_info_list\":null}", UserInfo::class.java), 10, true)
        assertEquals(0, titles.adapter.data.size)
    }
}
