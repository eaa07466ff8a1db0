package party.gift2

import android.Manifest
import android.view.View
import app.party.PartyChatManager
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import app.party.envelope.LoverEnvelopeDialog
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.RoomSteps
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend

/** Rings in a room: a ring is a proposal that its receiver answers in the letter it opens. */
@RunWith(AppRunner::class)
class RingProposalTest : RoomSteps() {
    private val store get() = TestBackend.server.store

    /** L4: another member's ring opens the letter with Yes and Reject; Yes makes the two a couple, and their seats carry it. */
    @Test
    fun aRingsLetterAnsweredYesMakesACouple() {
        val room = enterTheOthersRoom(newPhone())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        room.findViewById<View>(R.id.seat_2).findViewById<View>(R.id.mic_status).performClick()
        settleUntil { seats()[1] != null }
        store.users.getValue(other.userId)["diamonds"] = 5000
        other.post("api/sns/v1/ofo/virtual_account/send_ring", "gift_id", "gift_ring", "receivers", listOf(LoginModel.currentUser.virtual_uid), "valid_days", 7)
        var letter: LoverEnvelopeDialog? = null
        settleUntil {
            letter = room.supportFragmentManager.fragments.filterIsInstance<LoverEnvelopeDialog>().firstOrNull()
            letter?.view?.findViewById<View>(R.id.cancel)?.isShown == true
        }
        letter!!.requireView().findViewById<View>(R.id.ok).performClick()
        settleUntil { store.users.getValue(LoginModel.currentUser.user_id)["couple_uid"] == other.vid }
        settleUntil { PartyChatManager.getInstance().session!!.state.micList[0].couple_uid == LoginModel.currentUser.virtual_uid }
    }

    /** K4: the gift panel's ring tab sends one ring for its days, after its confirm naming the member, as a proposal to them. */
    @Test
    fun theRingTabSendsTheRingAsAProposal() {
        val room = enterTheOthersRoom(newPhone())
        val me = LoginModel.currentUser.user_id
        store.users.getValue(me)["diamonds"] = 2000
        PaymentManager.updateAccountInfo()
        settleUntil { PaymentManager.accountInfo.diamonds == 2000L }
        room.findViewById<View>(R.id.gift_button).performClick()
        var panel: GiftDialog? = null
        settleUntil { panel = room.supportFragmentManager.fragments.filterIsInstance<GiftDialog>().lastOrNull(); panel?.view != null }
        // a count of 3 picked on the gift tab: the ring tab, once open, sends one ring
        panel!!.binding.clSendNum.performClick()
        settleUntil { panel!!.binding.rlSendNum.childCount > 4 }
        panel!!.binding.rlSendNum.getChildAt(4).performClick()
        settleUntil { (panel!!.sortAdapter!!.getFragment(2) as party.gift3.GiftListFragment).getSelectedItem() != null }
        panel!!.binding.tab.getTabAt(2)!!.select()
        settleUntil { panel!!.getCurrentGift()?.isRing() == true }
        panel!!.giftSendTargetAdapter.selectUsers(listOf(other.vid))
        panel!!.binding.btnSend.performClick()
        var confirm: SendRingConfirmDialog? = null
        settleUntil { confirm = room.supportFragmentManager.fragments.filterIsInstance<SendRingConfirmDialog>().firstOrNull(); confirm?.view != null }
        assertEquals("Send a ring to Kojo?", confirm!!.requireView().findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
        confirm!!.requireView().findViewById<View>(R.id.ok).performClick()
        settleUntil { store.proposals.values.any { it["from"] == LoginModel.currentUser.virtual_uid && it["to"] == other.vid } }
        assertEquals(2000L - 7 * 188, (store.users.getValue(me)["diamonds"] as Number).toLong())
    }
}
