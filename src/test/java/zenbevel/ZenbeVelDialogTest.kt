package zenbevel

import android.os.Bundle
import app.input.GiftSendNumDialog
import app.route.DeepLinkBuilder
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.swipeToAndTap
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner
import testsupport.TestBackend

/** The level gift's count list: a count row shows its number; the row without one asks for a custom count. */
@RunWith(AppRunner::class)
class ZenbeVelDialogTest {
    @Test
    fun theCountRowsSetTheCountOrAskForOne() {
        signInByPhone(newPhone())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val gift = ZenbeVelDialog()
        gift.arguments = Bundle().apply { putString("showPage", "party") }
        gift.show(main.supportFragmentManager, "gift")
        settleUntil { gift.view != null }
        val counts = gift.giftSendNumAdapter
        counts.getOnItemClickListener()!!.onItemClick(counts, gift.requireView(), 1)
        assertEquals("100", gift.binding.tvSendNum.text.toString())
        counts.getOnItemClickListener()!!.onItemClick(counts, gift.requireView(), 0)
        settleUntil { main.supportFragmentManager.fragments.any { it is GiftSendNumDialog } }
    }

    /** J9: the level gift opened in the user's room (its route); a finger on Send gives the first level's gift to the seated host. */
    @Test
    fun sendGivesTheLevelsGiftToTheSeatedHost() {
        signInByPhone(newPhone())
        TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)["diamonds"] = 100
        val room = enterOwnRoom("Level night")
        PaymentManager.updateAccountInfo()
        settleUntil { PaymentManager.accountInfo.diamonds == 100L }
        DeepLinkBuilder.buildUri("/party/level-gift").start(room)
        var gift: ZenbeVelDialog? = null
        settleUntil { gift = room.supportFragmentManager.fragments.filterIsInstance<ZenbeVelDialog>().firstOrNull(); gift?.viewModel?.zenbeVelLiveData?.value != null }
        settleUntil { !gift!!.binding.root.isLayoutRequested }
        // Send is scrolled into sight, as a finger does where the screen is shorter than the panel.
        swipeToAndTap(gift!!.binding.btnSend)
        settleUntil { TestBackend.server.store.sentGifts[LoginModel.currentUser.virtual_uid]?.get("gift_rose") == 1L }
    }
}
