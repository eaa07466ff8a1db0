/*
 * Tests the request tab and the footprints screen against the shared server store. The helpers
 * pick seed users and write follow entries straight into the store, so a like already exists
 * before any screen loads. The request tests fetch the config and wait for the flag they rely on.
 * They then open MainActivity's request tab and act on the first shown receive button, either
 * directly or through the requester's profile page. The footprints tests open
 * HeartbeatFootprintsActivity. They check that liked users appear, and that a load-more page
 * repeating a shown user leaves the list as it was but still moves the cursor.
 */
package com.sylabex.ofo.business.home.request

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config3.AsrConfig
import app.config3.ConfigModel
import app.hilt3.HeartbeatFootprintsFragment
import app.inject.GetNewFriendDialog
import androidx.lifecycle.ViewModelProvider
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import home.viewmodel.HeartbeatFootprintsModel
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.views
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.home.heartfoot.HeartbeatFootprintsActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.user.UserInformationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend
import java.util.concurrent.ConcurrentHashMap

/** Who liked me comes as requests on the main screen's request tab; accepting one shows the new-friend card. Whom I liked shows in the footprints. */
@RunWith(AppRunner::class)
class RequestCardsTest {
    /** The seed's users (no phone, a nickname): users that other tests signed in or made have no profile yet. */
    private fun seedUsers(me: String) = TestBackend.server.store.users.filter { (id, user) -> id != me && user["phone"] == null && user["nickname"] != null }.keys.sorted()

    /**
     * Adds to to the set of users from follows, creating a concurrent set the first time. Adding
     * the same pair again changes nothing.
     */
    private fun likes(from: String, to: String) {
        TestBackend.server.store.follows.computeIfAbsent(from) { ConcurrentHashMap.newKeySet() }.add(to)
    }

    /**
     * The liker follows me before the main screen loads. Tapping receive must record the
     * acceptance in the store and show a GetNewFriendDialog whose name is the liker's nickname.
     */
    @Test
    fun anAcceptedRequestMakesFriendsAndShowsTheNewFriendCard() {
        signInByPhone(newPhone())
        val me = LoginModel.currentUser.user_id
        val liker = seedUsers(me).first()
        likes(liker, me)
        ConfigModel.fetchConfig()
        // The test relies on request_pass_friend_card being 1. Reading it with default 0 keeps the
        // wait going until the fetched config has arrived.
        settleUntil { AsrConfig.getInt("request_pass_friend_card", 0) == 1 }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.naviBar.findChildByTag("request")!!.performClick()
        // Only receive buttons that are shown count, and first() takes the first one found in the
        // view tree.
        settleUntil { views(main.window.decorView).any { it.id == R.id.receive && it.isShown } }
        views(main.window.decorView).first { it.id == R.id.receive && it.isShown }.performClick()
        settleUntil { TestBackend.server.store.has(TestBackend.server.store.follows, me, liker) }
        settleUntil { main.supportFragmentManager.fragments.any { it is GetNewFriendDialog } }
        val card = main.supportFragmentManager.fragments.filterIsInstance<GetNewFriendDialog>().first()
        assertEquals(TestBackend.server.store.users.getValue(liker)["nickname"], card.binding.name.text.toString())
    }

    /**
     * Turns the seed's request_show_blur off before sign-in. The finally block sets it back to
     * true so later tests see the seed as before, even if a step here fails.
     */
    @Test
    fun threeRequestsInTheGridReadAsPeopleWaiting() {
        @Suppress("UNCHECKED_CAST")
        val asr = TestBackend.server.store.seedMap("settings")["asr"] as MutableMap<String, Any?>
        asr["request_show_blur"] = false
        try {
            signInByPhone(newPhone())
            val me = LoginModel.currentUser.user_id
            // Three seed users like me. The expected label holds no count, so only its wording is
            // checked.
            seedUsers(me).take(3).forEach { likes(it, me) }
            ConfigModel.fetchConfig()
            settleUntil { !AsrConfig.getBoolean("request_show_blur", true) }
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.binding.naviBar.findChildByTag("request")!!.performClick()
            fun label() = views(main.window.decorView).firstOrNull { it.id == R.id.tv_liked && it.isShown } as TextView?
            settleUntil { !label()?.text.isNullOrEmpty() }
            assertEquals("people are waiting for your response", label()!!.text.toString())
        } finally {
            asr["request_show_blur"] = true
        }
    }

    /**
     * Two likers are seeded. The profile opened from the first row must hold both as candidates,
     * and accepting one must show the card and then switch the page to the other liker without
     * closing it.
     */
    @Test
    fun acceptingOnARequestersProfileShowsTheCardThenTheNextRequest() {
        signInByPhone(newPhone())
        val me = LoginModel.currentUser.user_id
        val likers = seedUsers(me).take(2)
        likers.forEach { likes(it, me) }
        ConfigModel.fetchConfig()
        settleUntil { AsrConfig.getInt("request_pass_friend_card", 0) == 1 }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.naviBar.findChildByTag("request")!!.performClick()
        settleUntil { views(main.window.decorView).any { it.id == R.id.receive && it.isShown } }
        var row = views(main.window.decorView).first { it.id == R.id.receive && it.isShown }
        // Walks up from the receive button to the view that is a direct child of the RecyclerView.
        // This makes the click land on the row itself, not on the button.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        // The row's click starts the profile. Its intent is taken from the application's started
        // activities and the activity is built by hand.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(UserInformationActivity::class.java, opened).setup().get()
        settleUntil { page.userInfo != null && page.candidates.size == 2 }
        val first = page.userInfo!!.user_id
        page.findViewById<View>(R.id.check).performClick()
        settleUntil { TestBackend.server.store.has(TestBackend.server.store.follows, me, first) }
        settleUntil { page.supportFragmentManager.fragments.any { it is GetNewFriendDialog } }
        // Whichever liker was shown first, the page must move on to the other one.
        settleUntil { page.userInfo!!.user_id == likers.first { it != first } }
        assertEquals(false, page.isFinishing)
    }

    /**
     * Unlike the other tests, this one signs in with a fixed number rather than newPhone(). It
     * passes once any shown tv_name reads the liked user's nickname.
     */
    @Test
    fun theFootprintsListWhomILiked() {
        signInByPhone("2015550282")
        val me = LoginModel.currentUser.user_id
        val liked = seedUsers(me).first()
        likes(me, liked)
        val nickname = TestBackend.server.store.users.getValue(liked)["nickname"].toString()
        val screen = Robolectric.buildActivity(HeartbeatFootprintsActivity::class.java).setup().get()
        settleUntil { views(screen.window.decorView).any { it is TextView && it.id == R.id.tv_name && it.text.toString() == nickname } }
    }

    @Test
    fun aLoadMorePageOfUsersAlreadyShownStillMovesTheFootprintsOn() {
        signInByPhone(newPhone())
        val me = LoginModel.currentUser.user_id
        val (first, second) = seedUsers(me).take(2)
        likes(me, first)
        likes(me, second)
        val screen = Robolectric.buildActivity(HeartbeatFootprintsActivity::class.java).setup().get()
        // Picks the my-likes tab among the fragments, skipping instances whose view has not been
        // created.
        fun likesTab() = screen.supportFragmentManager.fragments.filterIsInstance<HeartbeatFootprintsFragment>().firstOrNull { it.tabName == "tab_my_likes" && it.view != null }
        // Both seeded likes must be listed before the extra page is posted.
        settleUntil { (likesTab()?.adapter?.data?.size ?: 0) == 2 }
        val tab = likesTab()!!
        val shownFirst = tab.adapter.data.first() as UserInfo
        // The next page brings back a user already in the list, and the server has more after it
        ViewModelProvider(tab)[HeartbeatFootprintsModel::class.java].resultLiveData.value = ListResult(true, true, listOf(shownFirst))
        assertEquals(2, tab.adapter.data.size)
        // The duplicate is not added again, yet the cursor becomes the id of the user in the
        // returned page.
        assertEquals(shownFirst.user_id, tab.cursor)
    }
}
