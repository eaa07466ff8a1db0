/*
 * Builds a couple through a room and checks that both the user's party page and the CP card name
 * the partner. RoomSteps supplies the other member and the entry into their room. The other, given
 * 5000 diamonds, sends a ring; the user accepts in the letter; the server then records the couple.
 * The party page is built for the user's own virtual uid, and the CP card is shown over the room
 * for the partner's.
 */
package party.gift2

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.party.envelope.CpRelationCardFragment
import app.party.envelope.LoverEnvelopeDialog
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyUserDetailActivity
import com.sylabex.party.RoomSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner
import testsupport.TestBackend

@RunWith(AppRunner::class)
class CoupleTest : RoomSteps() {
    /**
     * A getter, so every use reads the store of the current fake server.
     */
    private val store get() = TestBackend.server.store

    /** L4: once the two are a couple, the user's party page shows the couple avatar with the other, and the CP card their days. */
    @Test
    fun aCouplesPartyPageAndCpCardShowTheOther() {
        val room = enterTheOthersRoom(newPhone())
        store.users.getValue(other.userId)["diamonds"] = 5000
        other.post("api/sns/v1/ofo/virtual_account/send_ring", "gift_id", "gift_ring", "receivers", listOf(LoginModel.currentUser.virtual_uid), "valid_days", 7)
        // The letter counts as open once its cancel button shows; ok is then the acceptance.
        settleUntil { room.supportFragmentManager.fragments.filterIsInstance<LoverEnvelopeDialog>().firstOrNull()?.view?.findViewById<View>(R.id.cancel)?.isShown == true }
        room.supportFragmentManager.fragments.filterIsInstance<LoverEnvelopeDialog>().first().requireView().findViewById<View>(R.id.ok).performClick()
        // Once accepted, couple_uid on the server holds the partner's virtual uid.
        settleUntil { store.users.getValue(LoginModel.currentUser.user_id)["couple_uid"] == other.vid }

        val opened = Robolectric.buildActivity(PartyUserDetailActivity::class.java, Intent().putExtra("id", LoginModel.currentUser.virtual_uid)).setup()
        val page = opened.get().userDetailFragment!!
        // userInfo loads asynchronously; the couple avatar and lover info are read only after it
        // arrives.
        settleUntil { page.userInfo != null }
        assertTrue(page.binding.partyCpAvatar.root.isShown)
        assertEquals(other.vid, page.userInfo!!.lover_info!!.married_user_info.virtual_uid)
        val card = CpRelationCardFragment().apply { arguments = bundleOf("id" to other.vid) }
        card.show(room.supportFragmentManager, "cp")
        // isAdded alone is not enough: the married info reaches the view model later.
        settleUntil { card.isAdded && card.viewModel.marriedInfo.value != null }
        assertEquals("Kojo", card.viewModel.marriedInfo.value!!.sender_info.nickname)
        // A couple formed within the same run is expected to show 1 day.
        assertEquals(1, card.viewModel.marriedInfo.value!!.married_days)
        card.dismissAllowingStateLoss()
        // Walks the page through pause, stop and destroy so it ends in lifecycle order.
        opened.pause().stop().destroy()
    }
}
