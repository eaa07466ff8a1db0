package zenbevel

import android.os.Bundle
import app.input.GiftSendNumDialog
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.ofo.business.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner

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
}
