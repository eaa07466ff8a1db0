package party.dialog

import android.view.MotionEvent
import app.chat.ui.RongImManager
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import appsteps.AppSteps.startedActivity
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.RoomMember
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import testsupport.AppRunner

/** H6: another user's room invitation pops up as the user opens the party tab, and a tap on the card opens the room. */
@RunWith(AppRunner::class)
class RoomInvitePopupTest {
    @Test
    fun anInvitationPopsUpOnThePartyTabAndATapOpensTheRoom() {
        signInByPhone(newPhone())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The main screen is in: its tabs and, once the server's settings are, the IM.
        settleUntil { main.binding.naviBar.selectedTab?.pageName == "home" && RongImManager.isConnected() }
        // frames come as the clock moves, as on a device (the home's looping card guide no longer runs the clock on)
        ShadowChoreographer.setPaused(true)
        val other = RoomMember(newPhone(), "Kojo")
        other.host("Kojo's place")
        other.post("api/sns/v1/ofo/party/invite_friends", "party_id", other.roomId, "invite_uid", LoginModel.currentUser.user_id)
        main.binding.naviBar.findChildByTag("party")!!.performClick()
        var card: PartyInviteDialog? = null
        settleUntil { card = ShadowDialog.getShownDialogs().filterIsInstance<PartyInviteDialog>().firstOrNull { it.isShowing }; card != null }
        val root = card!!.binding.root
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertEquals(other.roomId, startedActivity(PartyChatActivity::class.java).getStringExtra("id"))
    }
}
