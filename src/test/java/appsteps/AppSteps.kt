package appsteps

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.match.MatchApi
import app.route.DeepLinkBuilder
import androidx.fragment.app.DialogFragment
import app.base.third.BaseBottomSheetDialog
import app.home.HomeFragment
import app.util3.MmkvStore
import com.sylabex.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.network.ApiService
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.party.PartyChatActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import party.PartyApi
import party.viewmodel.CreatePartyCoroutine
import party.viewmodel.EvbeRoUpdater
import party.viewmodel.PartyHomeModel
import testsupport.TestBackend
import java.time.Duration

/** Steps that several tests take through the app's own code (loaded in the sandbox, unlike testsupport). */
object AppSteps {
    /** A phone number that no test of this run has signed in with yet (the run's test classes share one server). */
    fun newPhone(): String =
        generateSequence { "2015559" + (100..999).random() }.first { !TestBackend.server.store.smsCodes.containsKey("1$it") && !TestBackend.server.store.phoneUsers.containsKey("1$it") }

    /** Signs in with a US phone number and the code the server sent, and keeps the session as the app does. */
    fun signInByPhone(number: String) {
        val sns = ApiService.api.create(SnsApi::class.java)
        val phone = mapOf("zone" to "1", "phone" to number)
        runBlocking { sns.getSmsCode(phone) }
        val code = TestBackend.server.store.smsCodes.getValue("1$number")
        LoginModel.saveUser(runBlocking { sns.phoneLogin(phone + ("code" to code)) }.data!!)
    }

    /** A new phone user whose profile's first step (name, gender, birthday) is sent as the register screen sends it. */
    fun signUp(nickname: String = "Kofi", gender: String = "boy", birthdate: String = "1998-05-20") {
        signInByPhone(newPhone())
        val sns = ApiService.api.create(SnsApi::class.java)
        LoginModel.saveUser(runBlocking {
            sns.updateUserInfo(mapOf("nickname" to nickname, "gender" to gender, "birthdate" to birthdate), "register")
        }.data!!)
    }

    /**
     * A new user ([signUp]) opens the main screen; returns its home tab once more than [cards] cards are loaded,
     * with the first-open prompts (verification tip, location request, card guide) closed as a person would. The card
     * guide opens once the first card is drawn, which can come after the cards are loaded: it is waited for.
     * [onServer] runs between the sign-up and the main screen's start (what the server holds for the user by then).
     */
    fun openHome(cards: Int = 1, onServer: () -> Unit = {}): HomeFragment {
        signUp()
        onServer()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun home() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<HomeFragment>().firstOrNull()
        settleUntil { (home()?.adapter?.data?.size ?: 0) > cards && !MmkvStore.getBoolean("ofo_first_guide", true) }
        shadowOf(Looper.getMainLooper()).idle()
        main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
        return home()!!
    }

    /** [v] and every view inside it. */
    fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Lets the main looper run, with time for the server's answers on other threads, until [done] (60 s at most; a wait
     * that passes ends as soon as [done] holds). A step counts as no more than the 200 ms of the sandbox's time that it
     * runs: what the sandbox spends beyond that (a running animation's frames, one by one, or a machine busy with other
     * work) does not count against the wait, as on a loaded machine the answers come later.
     */
    fun settleUntil(done: () -> Boolean) {
        var deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            val stepStart = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            deadline += maxOf(0L, System.currentTimeMillis() - stepStart - 200)
            Thread.sleep(50)
        }
        assertTrue(done())
    }

    /**
     * A finger on [v]'s centre, down and up through its window, as a person taps: a view of no size, one that isn't
     * shown, or one under another gets nothing (performClick would reach them all).
     */
    fun fingerTap(v: View): Boolean {
        assertTrue("${v.width}x${v.height}, shown ${v.isShown}: a person can't tap it", v.isShown && v.width > 0 && v.height > 0)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f; val y = at[1] + v.height / 2f; val t = android.os.SystemClock.uptimeMillis()
        val taken = listOf(android.view.MotionEvent.ACTION_DOWN to t, android.view.MotionEvent.ACTION_UP to t + 50).map { (action, time) ->
            android.view.MotionEvent.obtain(t, time, action, x, y, 0).let { e -> v.rootView.dispatchTouchEvent(e).also { e.recycle() } }
        }.first()
        shadowOf(Looper.getMainLooper()).idle()
        return taken
    }

    /** [v] scrolled into sight, as a person swipes where the screen is shorter than its page, then tapped by a finger. */
    fun swipeToAndTap(v: View): Boolean {
        v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
        return fingerTap(v)
    }

    /** The intent of the next [type] activity that the app starts (others it starts meanwhile are passed over). */
    fun startedActivity(type: Class<out android.app.Activity>): Intent {
        var started: Intent? = null
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        settleUntil {
            started = started ?: generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            started != null
        }
        return started!!
    }

    /** The signed-in user creates a room as the start-party dialog does and enters it through the room's route. */
    fun enterOwnRoom(partyName: String): PartyChatActivity {
        val home = PartyHomeModel(ApiService.api.create(MatchApi::class.java), ApiService.api.create(PartyApi::class.java))
        home.launchRequest(CreatePartyCoroutine(home, mapOf("party_name" to partyName)), EvbeRoUpdater(home), null)
        settleUntil { home.currentParty.value != null }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        DeepLinkBuilder.buildUri("/party/room").putExtra("data", home.currentParty.value!!).start(null)
        val entered = startedActivity(PartyChatActivity::class.java)
        // the room covers the home, which Android pauses and stops (a dialog the home shows later then fails to show)
        main.pause()
        val room = Robolectric.buildActivity(PartyChatActivity::class.java, entered).setup()
        main.stop()
        // from here frames come as the clock moves, as on a device: a running animation (a coins rain) no longer runs
        // the sandbox's clock on to its end within one step
        ShadowChoreographer.setPaused(true)
        return room.get()
    }

    /** [id] in whichever of [room]'s sheets shows it: a room prompt (the lucky bag) may stand over or under the sheet. */
    fun sheetView(room: PartyChatActivity, id: Int): View? = room.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
        .mapNotNull { it.dialog?.findViewById<View>(id)?.takeIf { v -> v.isShown } }.lastOrNull()

    /** [id] tapped once one of [room]'s sheets shows it. */
    fun tapInSheet(room: PartyChatActivity, id: Int) {
        settleUntil { sheetView(room, id) != null }
        sheetView(room, id)!!.performClick()
    }

    /** The seat [seat]'s profile sheet, once it shows [name]: it acts on the user only on the server's answer; a person taps then. */
    fun openSeatProfile(room: PartyChatActivity, seat: Int, name: String) {
        room.findViewById<View>(seat).findViewById<View>(R.id.avatar).performClick()
        settleUntil { (sheetView(room, R.id.profile_name_text) as android.widget.TextView?)?.text?.toString() == name }
    }

    /** [sheet] shown in [room], once it stands expanded (a finger can reach its controls). */
    fun showExpanded(room: PartyChatActivity, sheet: BaseBottomSheetDialog) {
        sheet.show(room.supportFragmentManager, null)
        settleUntil { sheet.behavior?.state == BottomSheetBehavior.STATE_EXPANDED }
    }
}
