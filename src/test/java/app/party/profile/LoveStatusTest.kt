/*
 * Signs up a new user, opens the party detail screen for that user's own virtual_uid, taps the
 * status row and picks the first row of the status dialog's list. It then waits for the stored
 * user on the test server to carry the "single" tag, and opens a new screen to check the loaded
 * profile's status text. Each call of open() builds a new activity, so the last check reads what
 * the second page loads.
 */
package app.party.profile

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import appsteps.AppSteps.views
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyUserDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner

/** L3: the status picked from the user's own party page is kept, and the page shows it when it opens again. */
@RunWith(AppRunner::class)
class LoveStatusTest {
    @Test
    fun theStatusPickedOnTheOwnPartyPageShowsThere() {
        signUp("Ama", "girl")
        fun open() = Robolectric.buildActivity(PartyUserDetailActivity::class.java, Intent().putExtra("id", LoginModel.currentUser.virtual_uid))
            .setup().get().userDetailFragment!!
        val page = open()
        settleUntil { page.userInfo != null }
        page.binding.statusLayout.performClick()
        var list: RecyclerView? = null
        settleUntil {
            // The dialog may be added to the fragment's child manager or to the activity's, so
            // both lists are searched.
            val dialog = (page.childFragmentManager.fragments + page.requireActivity().supportFragmentManager.fragments).filterIsInstance<PartyStatusDialog>().firstOrNull()
            // Only a RecyclerView that already has rows counts, so the wait also covers the
            // options loading; the result is kept in the outer variable.
            list = dialog?.view?.let { views(it) }?.filterIsInstance<RecyclerView>()?.firstOrNull { it.childCount > 0 }
            list != null
        }
        list!!.getChildAt(0).performClick()
        settleUntil { (testsupport.TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)["love_status"] as? Map<*, *>)?.get("tag") == "single" }

        val again = open()
        settleUntil { again.userInfo != null }
        // The server keeps the lowercase tag "single", while the page shows the text "Single".
        assertEquals("Single", again.userInfo!!.love_status!!.text)
    }
}
