package party.gift2

import android.view.View
import app.hilt6.PartySendSuitConfirmDialog
import app.hilt6.SuitGiftDialog
import app.party.view.ImagePreloader
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.RoomMember
import com.sylabex.party.RoomSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner
import testsupport.TestBackend

/** The gift panel in another member's room: whom a gift goes to, and the outfit (suit) sheet. */
@RunWith(AppRunner::class)
class GiftPanelTest : RoomSteps() {
    private val store get() = TestBackend.server.store

    private fun openPanel(room: PartyChatActivity): GiftDialog {
        room.findViewById<View>(R.id.gift_button).performClick()
        var panel: GiftDialog? = null
        settleUntil { panel = room.supportFragmentManager.fragments.filterIsInstance<GiftDialog>().lastOrNull(); panel?.view != null }
        return panel!!
    }

    /** K1: beside the host, taps on two more seated members keep all three picked (the all-mic switch then on). */
    @Test
    fun tappedReceiversAddToThePicks() {
        val room = enterTheOthersRoom(newPhone())
        for ((seat, name) in listOf(2 to "Esi", 3 to "Yaw")) {
            val member = RoomMember(newPhone(), name)
            member.enter(other.roomId)
            member.post("api/sns/v1/ofo/party/chat_mic_action", "party_id", other.roomId, "index", seat, "action", 1)
            settleUntil { seats()[seat] == name }
        }
        val panel = openPanel(room)
        settleUntil { panel.binding.rlTarget.childCount == 3 }
        panel.binding.rlTarget.getChildAt(1).performClick()
        settleUntil { !panel.binding.rlTarget.isLayoutRequested }
        panel.binding.rlTarget.getChildAt(2).performClick()
        assertEquals(listOf("Kojo", "Esi", "Yaw"), panel.giftSendTargetAdapter.getSelectedUsers().map { it.nickname })
        assertEquals(true, panel.binding.switchAllMic.isChecked)
    }

    /** K4: OUTFIT opens the suit sheet; the suit sent to the host costs its price and brings its giveaway to the bag. */
    @Test
    fun outfitSendsTheSuitToThePickedMember() {
        val room = enterTheOthersRoom(newPhone())
        val me = store.users.getValue(LoginModel.currentUser.user_id)
        me["diamonds"] = 600
        PaymentManager.updateAccountInfo()
        settleUntil { PaymentManager.accountInfo.diamonds == 600L }
        openPanel(room).binding.ivHardTabOutfit.performClick()
        var sheet: SuitGiftDialog? = null
        // Send works once the suits arrive and the button shows their price.
        settleUntil { sheet = room.supportFragmentManager.fragments.filterIsInstance<SuitGiftDialog>().firstOrNull(); sheet?.binding?.rlTarget?.childCount == 1 && !sheet!!.binding.tvSend.text.isNullOrEmpty() }
        sheet!!.binding.rlTarget.getChildAt(0).performClick()
        sheet!!.binding.clSend.performClick()
        var confirm: PartySendSuitConfirmDialog? = null
        settleUntil { confirm = room.supportFragmentManager.fragments.filterIsInstance<PartySendSuitConfirmDialog>().firstOrNull(); confirm?.view != null }
        confirm!!.binding.title.performClick()
        settleUntil { store.receivedGifts[other.vid]?.get("suit_rose") == 1L && !sheet!!.isAdded }
        assertEquals(80L, (me["diamonds"] as Number).toLong())
        assertEquals("{id=gift_rose, num=3}", (me["bag"] as List<*>).single().toString())
    }

    /** A closed suit sheet is no longer held by the image preloader. */
    @Test
    fun aClosedSuitSheetLeavesTheImagePreloader() {
        val room = enterTheOthersRoom(newPhone())
        openPanel(room).binding.ivHardTabOutfit.performClick()
        var sheet: SuitGiftDialog? = null
        settleUntil { sheet = room.supportFragmentManager.fragments.filterIsInstance<SuitGiftDialog>().firstOrNull(); sheet?.view != null }
        sheet!!.dismissAllowingStateLoss()
        settleUntil { !sheet!!.isAdded }
        assertFalse(synchronized(ImagePreloader.INSTANCE.listeners) { ImagePreloader.INSTANCE.listeners.contains(sheet) })
    }
}
