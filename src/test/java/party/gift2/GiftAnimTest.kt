/*
 * Covers gift playback around a room. A shared helper signs in, funds the user with 100 diamonds,
 * opens a room, seats a second member on mic index 2 and sends them the panel's first gift,
 * returning that member. One test waits for a gift animation fragment to get its view; another
 * opens the receiver's party page through a deep link and checks the gift detail. The third puts a
 * level-up into GiftAnimQueue, sends the main screen to the background past its run time and
 * checks on return that nothing is left playing.
 */
package party.gift2

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.route.DeepLinkBuilder
import com.sylabex.party.PartyUserDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.sylabex.ofo.business.MainActivity
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.PartyLevelInfo
import party.dialog.LevelUpDialog
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.party.PartyChatManager
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.RoomMember
import com.sylabex.party.gift.GiftAnimDialogFragment
import org.junit.Test
import org.junit.runner.RunWith
import party.gift3.PartyGiftFragment
import testsupport.AppRunner
import testsupport.TestBackend

/** K3: a gift sent to a seated member plays its animation over the room; K2: its detail on the member's page. */
@RunWith(AppRunner::class)
class GiftAnimTest {
    /** The user, with 100 diamonds, sends the panel's first gift (Rose) to a member seated in the user's room. */
    private fun sendARose(played: MutableList<Fragment>): RoomMember {
        signInByPhone(newPhone())
        TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)["diamonds"] = 100
        val room = enterOwnRoom("Gift night")
        // Registered before the send, and non-recursive (false), so only fragments added straight
        // to the room's manager are seen; each view creation of a GiftAnimDialogFragment is
        // appended to the caller's list.
        room.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                if (f is GiftAnimDialogFragment) played += f
            }
        }, false)
        val roomId = PartyChatManager.getInstance().session!!.room.id
        val other = RoomMember(newPhone(), "Kojo")
        other.enter(roomId)
        // Action 1 at index 2 seats the other member there; the wait below checks micList[2] has a
        // user.
        other.post("api/sns/v1/ofo/party/chat_mic_action", "party_id", roomId, "index", 2, "action", 1)
        PaymentManager.updateAccountInfo()
        // Both must hold before the panel opens: the client sees the funds, and the seat is filled
        // so the member can be picked.
        settleUntil { PaymentManager.accountInfo.diamonds == 100L && PartyChatManager.getInstance().session!!.state.micList[2].userInfo != null }

        room.findViewById<View>(R.id.gift_button).performClick()
        // Queried afresh on each call; lastOrNull takes the newest panel if more than one is
        // attached.
        fun panel() = room.supportFragmentManager.fragments.filterIsInstance<GiftDialog>().lastOrNull()
        settleUntil { (panel()?.getCurrentFragment() as? PartyGiftFragment)?.giftAdapter?.data?.isNotEmpty() == true }
        panel()!!.giftSendTargetAdapter.selectUsers(listOf(other.vid))
        panel()!!.binding.btnSend.performClick()
        // The server's received-gift record under the receiver is the proof the send landed.
        settleUntil { TestBackend.server.store.receivedGifts[other.vid]?.get("gift_rose") != null }
        return other
    }

    @Test
    fun aGiftSentInTheRoomPlaysItsAnimation() {
        val played = mutableListOf<Fragment>()
        sendARose(played)
        // Passes as soon as the callback has recorded any animation fragment.
        settleUntil { played.isNotEmpty() }
    }

    /** K2: the gift on the receiver's party page opens its detail, with its picture and name. */
    @Test
    fun aReceivedGiftOnTheMembersPageOpensItsDetail() {
        val other = sendARose(mutableListOf())
        // Started with no caller activity; the resulting intent is taken from the shadow
        // application below.
        DeepLinkBuilder.buildUri("/party/user").putExtra("id", other.vid).start(null)
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        var intent: Intent? = null
        // nextStartedActivity removes one intent per call, so the sequence drains all of them and
        // keeps the last one for the detail page; intent ?: keeps a found intent across retries,
        // since drained intents cannot be read twice.
        settleUntil { intent = intent ?: generateSequence { app.nextStartedActivity }.lastOrNull { it.component?.className == PartyUserDetailActivity::class.java.name }; intent != null }
        val page = Robolectric.buildActivity(PartyUserDetailActivity::class.java, intent).setup().get()
        fun wall() = page.findViewById<RecyclerView>(R.id.recycler_view_gift_received)?.getChildAt(0)
        settleUntil { wall() != null }
        wall()!!.performClick()
        fun detail() = page.supportFragmentManager.fragments.filterIsInstance<party.dialog.GiftDetailDialog>().firstOrNull()?.dialog
        // Waits until the icon's drawable is set before reading the name.
        settleUntil { (detail()?.findViewById<ImageView>(R.id.iv_gift_icon)?.drawable) != null }
        assertEquals("Rose", detail()!!.findViewById<TextView>(R.id.tv_gift_name).text.toString())
    }

    /** A level-up showing as the user leaves the app still ends after its 5.5 s: on return it is gone and the queue plays on. */
    @Test
    fun aLevelUpLeftInTheBackgroundIsGoneOnReturn() {
        signInByPhone(newPhone())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Sets both sent and received to level n with avatar level_n; the queued pair (1, 2) is a
        // rise from level 1 to 2.
        fun level(n: Int) = PartyLevelInfo().apply {
            sent = PartyLevelInfo.Data().apply { level = n; avatar = "level_$n" }
            received = PartyLevelInfo.Data().apply { level = n; avatar = "level_$n" }
        }
        GiftAnimQueue.pending.add(ChatMessage("wealth_level_up").also { it.what = Pair(level(1), level(2)) })
        // The message must be in pending before playNext, which takes it from there.
        GiftAnimQueue.playNext()
        fun levelUp() = main.get().supportFragmentManager.fragments.filterIsInstance<LevelUpDialog>()
        settleUntil { levelUp().any { it.view != null } }

        // saveInstanceState sits between pause and stop, as when the app is sent to the
        // background, so the dialog ends while state is saved.
        main.pause().saveInstanceState(Bundle()).stop()
        // Six seconds on the main looper runs past the level-up's run while the screen is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        main.start().resume()
        // Runs whatever resume posted before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(levelUp().isEmpty())
        // isPlaying false means the queue is free to play its next entry.
        assertFalse(GiftAnimQueue.isPlaying)
    }
}
