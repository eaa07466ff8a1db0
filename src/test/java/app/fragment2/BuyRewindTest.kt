/*
 * Covers buying rewinds when a user has none left. openBuyRewind opens a three-card home stack and
 * alternates delete and rewind (backup) clicks until the second rewind brings up BuyRewindDialog.
 * One test checks the listed prices, and that Buy without payment shows a toast and grants no
 * rewinds. The other checks that a paid purchase shows the success dialog's title.
 */
package app.fragment2

import android.view.View
import appsteps.AppSteps
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import testsupport.AppRunner

/** A rewind with none left offers the rewind packages at the store's prices; Buy reaches the store, which answers unpaid unless paid. */
@RunWith(AppRunner::class)
class BuyRewindTest {
    /** The home's second rewind, with none left, opens the rewind packages. */
    private fun openBuyRewind(): Pair<androidx.fragment.app.FragmentActivity, BuyRewindDialog> {
        val home = AppSteps.openHome(3)
        val main = home.requireActivity()
        fun top() = home.binding.cardStackView.topPosition
        main.findViewById<View>(R.id.delete_rl)!!.performClick()
        settleUntil { top() == 1 }
        main.findViewById<View>(R.id.backup)!!.performClick()
        val stack = home.binding.cardStackView.layoutManager as com.sylabex.ui.cardstackview.CardStackLayoutManager
        // The next delete waits until the rewind has brought card 0 back and the stack's animation
        // is idle.
        settleUntil { top() == 0 && stack.state.animationState == cardstack.CardStackState.AnimationState.Idle }
        main.findViewById<View>(R.id.delete_rl)!!.performClick()
        settleUntil { top() == 1 }
        // This second rewind has none left, so it opens the packages dialog instead of moving the
        // stack.
        main.findViewById<View>(R.id.backup)!!.performClick()
        // The dialog counts as open only once its view exists.
        settleUntil { main.supportFragmentManager.fragments.any { it is BuyRewindDialog && it.view != null } }
        return main to main.supportFragmentManager.fragments.filterIsInstance<BuyRewindDialog>().first()
    }

    @Test
    fun aRewindWithNoneLeftOffersThePackagesAndBuyIsUnpaid() {
        val dialog = openBuyRewind().second
        val adapter = dialog.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view).adapter as BuyRewindDialog.RewindProductAdapter
        // The prices come from the store's sku details for the two packages, in list order.
        assertEquals(listOf("$0.99", "$3.99"), adapter.products.map { it.skuDetails?.price })

        dialog.requireView().findViewById<View>(R.id.btn_buy).performClick()
        settleUntil { ShadowToast.showedToast("The purchase was not paid: no payment can be made here.") }
        // No rewinds were granted for the unpaid purchase.
        assertEquals(0L, LoginModel.currentUser.remaining_withdraw_times.toLong())
    }

    /** D4: a paid rewind package shows its success under its title. */
    @Test
    fun aPaidRewindPackageShowsItsSuccess() {
        val (main, dialog) = openBuyRewind()
        x7.a_2.payNextPurchase()
        dialog.requireView().findViewById<View>(R.id.btn_buy).performClick()
        settleUntil { main.supportFragmentManager.fragments.any { it is RewindSuccessDialog && it.view != null } }
        val success = main.supportFragmentManager.fragments.filterIsInstance<RewindSuccessDialog>().first().requireView()
        assertEquals("Purchase successful", success.findViewById<android.widget.TextView>(R.id.title).text.toString())
    }
}
