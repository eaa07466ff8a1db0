package app.home

import android.view.View
import androidx.fragment.app.DialogFragment
import app.superlike.SuperLikeConfirmDialog
import appsteps.AppSteps
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner
import testsupport.TestBackend

/** The home tab's card stack as a signed-in user uses it: like, pass, rewind and super like reach the server. */
@RunWith(AppRunner::class)
class HomeCardsTest {
    private lateinit var main: MainActivity
    private lateinit var home: HomeFragment
    private val me get() = LoginModel.currentUser.user_id
    private val store get() = TestBackend.server.store

    @Before
    fun openHome() {
        home = AppSteps.openHome()
        main = home.requireActivity() as MainActivity
    }

    private fun dialogs() = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()

    private fun top() = home.binding.cardStackView.topPosition

    /** The stack has laid out its top card (a tap on its buttons reaches it). */
    private fun topCardShown() = (home.binding.cardStackView.layoutManager as com.sylabex.ui.cardstackview.CardStackLayoutManager).topView != null

    private fun cardUser(index: Int) = (home.adapter.data[index] as UserInfo).user_id

    private fun tap(id: Int) = main.findViewById<View>(id).performClick()

    @Test
    fun aGoalPickedInTheLookingForDialogIsSavedWhenConfirmIsTapped() {
        val dialog = app.bio.LookingForDialog()
        dialog.show(main.supportFragmentManager, "looking_for")
        settleUntil { dialog.view != null && dialog.binding.recyclerView.childCount > 0 }
        val goal = dialog.adapter!!.getItem(0)
        dialog.binding.recyclerView.getChildAt(0).performClick()
        AppSteps.fingerTap(dialog.requireView().findViewById(R.id.confirm))
        settleUntil { (store.user(me)["relationship_goal"] as Map<*, *>?)?.get("tag") == goal.tag && !dialog.isAdded }
    }

    @Test
    fun aLikeAndAPassGoToTheServerAndMoveTheStackOn() {
        val first = cardUser(0)
        val second = cardUser(1)
        tap(R.id.check_rl)
        settleUntil { store.has(store.follows, me, first) && top() == 1 }
        tap(R.id.delete_rl)
        settleUntil { store.has(store.dislikes, me, second) && top() == 2 }
    }

    @Test
    fun aLikePastTheDaysAllowanceIsRefusedTheCardComesBackAndTheUsedUpDialogShows() {
        val allowance = store.seedInt("limits", "right_slides_everyday")
        store.set(store.follows, me).addAll((1..allowance).map { "used$it" })
        tap(R.id.check_rl)
        settleUntil { dialogs().any { it is app.fragment3.OfoRightSwipeCountLessDialog } && top() == 0 }
        assertTrue(!store.has(store.follows, me, cardUser(0)))
    }

    /** D5: a rewind the server refuses (the rewind used meanwhile) offers unlimited right swipes; bought, likes go on. */
    @Test
    fun boughtUnlimitedRightSwipesLetALikePastTheDaysAllowanceThrough() {
        store.user(me)["remaining_withdraw_times"] = 0
        tap(R.id.delete_rl)
        settleUntil { top() == 1 }
        tap(R.id.backup)
        settleUntil { dialogs().any { it is app.fragment3.SwipeBuyDialog && it.view != null } }
        x7.a_2.payNextPurchase()
        AppSteps.fingerTap(dialogs().first { it is app.fragment3.SwipeBuyDialog }.requireView().findViewById(R.id.tv_buy))
        settleUntil { dialogs().any { it is app.fragment3.SwipeBuySuccessDialog } }
        store.set(store.follows, me).addAll((1..store.seedInt("limits", "right_slides_everyday")).map { "used$it" })
        val next = cardUser(top())
        tap(R.id.check_rl)
        settleUntil { store.has(store.follows, me, next) }
    }

    @Test
    fun aPassAndALikeInTheCardDetailSheetGoToTheServerAndClosingItReloadsTheCards() {
        // A card without photos opens no sheet (other tests' new users have none): those are passed first, and so is
        // a user followed by a room's card, as the sheet goes on to the next user
        while ((home.adapter.data[top()] as? UserInfo)?.photos.isNullOrEmpty() || home.adapter.data.getOrNull(top() + 1) !is UserInfo) {
            val at = top()
            tap(R.id.delete_rl)
            settleUntil { top() == at + 1 }
        }
        val first = cardUser(top())
        val second = cardUser(top() + 1)
        val card = (home.binding.cardStackView.layoutManager as com.sylabex.ui.cardstackview.CardStackLayoutManager).topView
        settleUntil { card.findViewById<View>(R.id.image_view) != null }
        card.findViewById<View>(R.id.detail_layout_touch).performClick()
        settleUntil { main.supportFragmentManager.fragments.any { it is app.ui.actions.UserInfoSlideDialog } }
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<app.ui.actions.UserInfoSlideDialog>().first()
        fun page() = sheet.childFragmentManager.fragments.filterIsInstance<app.ui.actions.UserInfoDialog>().last()
        settleUntil { page().view != null }
        // pass, like and super like stand on a solid band as wide as the sheet, so no word of the profile shows among them
        val bar = page().requireView().findViewById<View>(R.id.action_layout)
        assertEquals(page().requireView().width, bar.width)
        assertEquals(255, (bar.background as android.graphics.drawable.ColorDrawable).alpha)
        page().requireView().findViewById<View>(R.id.delete).performClick()
        settleUntil { store.has(store.dislikes, me, first) && page().userList.firstOrNull()?.user_id == second }
        page().requireView().findViewById<View>(R.id.check).performClick()
        settleUntil { store.has(store.follows, me, second) }
        page().animateDismiss()
        // the reload holds what is left to meet (no repeat of the room's card, when the users have run out)
        settleUntil { dialogs().none { it is app.ui.actions.UserInfoSlideDialog } && !home.isLoading }
        assertTrue(home.adapter.data.none { (it as? UserInfo)?.user_id in setOf(first, second) })
    }

    @Test
    fun rewindTakesBackThePassAndShowsTheCardAgain() {
        val first = cardUser(0)
        tap(R.id.delete_rl)
        settleUntil { store.has(store.dislikes, me, first) && top() == 1 }
        tap(R.id.backup)
        settleUntil { !store.has(store.dislikes, me, first) && top() == 0 }
        assertEquals(0L, (store.users.getValue(me)["remaining_withdraw_times"] as Number).toLong())
    }

    @Test
    fun aSuperLikeAfterTheConfirmationIsSentAndSwipesTheCard() {
        val first = cardUser(0)
        tap(R.id.super_like)
        settleUntil { dialogs().any { it is SuperLikeConfirmDialog && it.dialog?.isShowing == true } }
        val confirm = dialogs().first { it is SuperLikeConfirmDialog }
        confirm.dialog!!.findViewById<View>(R.id.send_one).performClick()
        settleUntil { store.has(store.superLikes, me, first) && top() == 1 }
        settleUntil { dialogs().none { it is SuperLikeConfirmDialog } }
        assertEquals(0, LoginModel.currentUser.superlike_remaining_times)
    }

    @Test
    fun aLikeBackToSomeoneWhoLikesYouOpensTheNewFriendPopup() {
        val first = cardUser(0)
        store.set(store.follows, first).add(me)
        tap(R.id.check_rl)
        settleUntil { dialogs().any { it is app.inject.GetNewFriendDialog } }
        assertTrue(store.has(store.follows, me, first))
    }

    /** D1: the page the app asks for while cards are left holds none of them: liking on, each card is another user. */
    @Test
    fun likesIntoTheNextPageEachReachAnotherUser() {
        val liked = mutableListOf<String>()
        while (liked.size < 25 && home.adapter.data.drop(top()).any { it is UserInfo }) {
            val at = top()
            settleUntil { topCardShown() }
            (home.adapter.data[at] as? UserInfo)?.let { liked += it.user_id }
            // a room's card between the pages is passed
            tap(if (home.adapter.data[at] is UserInfo) R.id.check_rl else R.id.delete_rl)
            settleUntil { top() > at && !home.isLoading }
        }
        assertEquals(liked.toSet().size, liked.size)
        assertEquals(liked.size, store.set(store.follows, me).size)
    }

    /** D1: a start of the app brings back the users handed out and not swiped; with no one else left, the room's card comes once. */
    @Test
    fun aRestartBringsBackTheUnswipedUsersAndTheRoomCardComesOnce() {
        tap(R.id.check_rl)
        settleUntil { top() == 1 }
        val kept = home.adapter.data.filterIsInstance<UserInfo>().takeLast(2).map { it.user_id }
        store.set(store.dislikes, me).addAll(store.users.keys - kept)
        restart()
        settleUntil { home.adapter.data.map { (it as? UserInfo)?.user_id }.containsAll(kept) && !home.isLoading }
        repeat(home.adapter.data.size) { at ->
            settleUntil { topCardShown() }
            tap(R.id.delete_rl)
            settleUntil { top() > at && !home.isLoading }
        }
        assertEquals(1, home.adapter.data.count { it !is UserInfo })
    }

    /** D1: the two cards a start shows from the app's cache, passed there, are not kept for the next start again. */
    @Test
    fun theCardsPassedFromTheCacheAfterARestartAreNotBackAtTheNextStart() {
        restart()
        val cached = listOf(cardUser(0), cardUser(1))
        // the page asked for behind them is in (its first two kept for the next start) before they are passed
        settleUntil { home.adapter.data.size > 2 && !home.isLoading }
        repeat(2) { at ->
            settleUntil { topCardShown() }
            tap(R.id.delete_rl)
            settleUntil { store.has(store.dislikes, me, cached[at]) && top() > at }
        }
        restart()
        settleUntil { !home.isLoading }
        assertTrue(home.adapter.data.none { (it as? UserInfo)?.user_id in cached })
        // the app's card cache is the device's, not the user's: the next test's new user starts without this one's
        app.util3.MmkvStore.putString("card_cache", "")
    }

    private fun restart() {
        main.finish()
        main = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun found() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeFragment>().firstOrNull()
        settleUntil { found()?.view != null && found()!!.adapter.data.isNotEmpty() }
        home = found()!!
    }

    @Test
    fun theSixthLikeOfANewUnverifiedUserAsksToVerifyAndVerifyOpensTheCamera() {
        repeat(6) {
            val before = store.set(store.follows, me).size
            // a user's card on top first: the stack can start with the 2 cards kept from before, the next page coming late
            settleUntil { home.adapter.data.getOrNull(top()) is UserInfo && topCardShown() }
            tap(R.id.check_rl)
            settleUntil { store.set(store.follows, me).size == before + 1 }
        }
        settleUntil { dialogs().any { it is app.dialog.home.RealPersonAuthDialog } }
        val prompt = dialogs().first { it is app.dialog.home.RealPersonAuthDialog }
        prompt.dialog!!.findViewById<View>(R.id.tv_ok).performClick()
        val started = org.robolectric.Shadows.shadowOf(main).nextStartedActivity
        assertEquals(com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity::class.java.name,
            started.component!!.className)
        assertEquals("swipe_page", started.getStringExtra("pageName"))
    }
}
