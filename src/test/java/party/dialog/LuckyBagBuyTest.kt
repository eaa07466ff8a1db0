package party.dialog

import androidx.recyclerview.widget.RecyclerView
import appsteps.AppSteps
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import com.sylabex.bill.PayMethodDialog
import com.sylabex.bill.PaymentManager
import com.sylabex.party.RoomSteps
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import testsupport.AppRunner

/** The lucky bag that pops up in a room: Buy opens the pay methods at the store's price, and Google Pay answers unpaid. */
@RunWith(AppRunner::class)
class LuckyBagBuyTest : RoomSteps() {
    @Test
    fun buyOpensThePayMethodsAndGooglePayIsUnpaid() {
        val room = enterTheOthersRoom(AppSteps.newPhone())
        settleUntil { room.supportFragmentManager.fragments.any { it is UnpayLuckyBagDialog && it.view != null } }
        val bag = room.supportFragmentManager.fragments.filterIsInstance<UnpayLuckyBagDialog>().single()
        settleUntil { PaymentManager.findActivityProduct("unpay_lucky_bags")?.skuDetails != null && PaymentManager.getCodaSetting() != null }

        val unpaid = "The purchase was not paid: no payment can be made here."
        fun methodsShown() = room.supportFragmentManager.fragments.any { it is PayMethodDialog && it.view != null }
        // Buy asks for the pay settings of the products loaded; until they name the bag, Buy goes to Google Pay directly.
        ShadowToast.reset()
        bag.binding.buy.performClick()
        settleUntil { methodsShown() || ShadowToast.showedToast(unpaid) }
        if (!methodsShown()) {
            settleUntil { PaymentManager.getCodaSetting()?.pay_channels?.containsKey("unpay_lucky_bags") == true }
            bag.binding.buy.performClick()
            settleUntil { methodsShown() }
        }
        val methods = room.supportFragmentManager.fragments.filterIsInstance<PayMethodDialog>().single()
            .requireView().findViewById<RecyclerView>(R.id.rl_method)
        settleUntil { methods.childCount > 0 }
        assertEquals("$ 0.99", methods.getChildAt(0).findViewById<android.widget.TextView>(R.id.tv_price).text.toString())
        ShadowToast.reset()
        methods.getChildAt(0).performClick()
        settleUntil { ShadowToast.showedToast(unpaid) }
    }
}
