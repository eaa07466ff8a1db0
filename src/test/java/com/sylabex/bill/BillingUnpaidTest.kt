/*
 * Drives the recharge sheet on a host activity through its pay-method dialog and checks each
 * outcome against the account the test server reports. openPayMethods is the setup that every test
 * here calls first. It signs in a new user, lets a hook edit the server's record of that user, and
 * opens the sheet and then the method list. It also clears the toast log, so later waits see only
 * the toasts of the test's own tap. In these tests the list's first row leads to the store
 * purchase and its second row to web pay.
 */
package com.sylabex.bill

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.recharge.PayConfirmDialog
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiService
import app.recharge.BillApi
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import testsupport.AppRunner
import testsupport.TestBackend
import kotlin.math.roundToInt

/**
 * The recharge sheet's tiles carry the store's prices; Google Pay answers unpaid, and a Card (web pay) order stays unpaid:
 * the user is told, and no diamonds come. A purchase the test sets paid waits on the purchase status until the server
 * verified it, and its diamonds show, with the offers that the sheet opened with (the month's first-recharge bonus, the
 * limited-time gift, the month-end bonus).
 */
@RunWith(AppRunner::class)
class BillingUnpaidTest {
    /**
     * The toast that an unpaid store purchase ends with. openPayMethods also waits on it, because
     * its first Pay tap can go to the store straight away.
     */
    private val unpaid = "The purchase was not paid: no payment can be made here."
    /**
     * A getter, so each use creates a new API proxy from the client as it is at that moment.
     */
    private val bill get() = ApiService.api.create(BillApi::class.java)

    /** Opens the recharge sheet and taps Pay on its first tile: the pay methods open; returns the host and the method list. */
    private fun openPayMethods(onServer: (MutableMap<String, Any>) -> Unit = {}): Pair<ActivityController<DiamondDetailActivity>, RecyclerView> {
        signInByPhone(newPhone())
        // This runs before any screen opens, so the sheet's first requests already see the edited
        // user record. The month-end test relies on this.
        onServer(TestBackend.server.store.user(LoginModel.currentUser.user_id))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val controller = Robolectric.buildActivity(DiamondDetailActivity::class.java).setup()
        val host = controller.get()
        RechargeDialogFragment.start2(host, "wallet")
        fun sheet() = host.supportFragmentManager.fragments.filterIsInstance<RechargeDialogFragment>().firstOrNull()
        // Two things must both have arrived: the store's price details for the first product and
        // the pay settings. The price asserted next comes from those store details.
        settleUntil { sheet()?.adapter?.products?.firstOrNull()?.skuDetails != null && PaymentManager.getCodaSetting() != null }
        assertEquals("$0.99", sheet()!!.adapter!!.products.first().skuDetails!!.price)

        // A method dialog counts only once its view exists, not merely once it has been added.
        fun methodsShown() = host.supportFragmentManager.fragments.any { it is PayMethodDialog && it.view != null }
        val id = sheet()!!.adapter!!.products.first().product_id
        // Pay asks for the pay settings of the products loaded; until they name the product, Pay goes to Google Pay directly.
        ShadowToast.reset()
        sheet()!!.requireView().findViewById<View>(R.id.pag_pay).performClick()
        // Either outcome ends the wait: the method dialog opened, or Pay went straight to the
        // store and showed its unpaid toast.
        settleUntil { methodsShown() || ShadowToast.showedToast(unpaid) }
        if (!methodsShown()) {
            // In the second case the test waits until the pay settings name the first product,
            // then taps Pay again, which now opens the methods.
            settleUntil { PaymentManager.getCodaSetting()?.pay_channels?.containsKey(id) == true }
            sheet()!!.requireView().findViewById<View>(R.id.pag_pay).performClick()
            settleUntil { methodsShown() }
        }
        val methods = host.supportFragmentManager.fragments.filterIsInstance<PayMethodDialog>().first()
            .requireView().findViewById<RecyclerView>(R.id.rl_method)
        // The rows are laid out later than the dialog's view, and the tests pick rows by index
        // with getChildAt.
        settleUntil { methods.childCount > 0 }
        // Cleared again so that an unpaid toast from the first Pay tap cannot end a test's later
        // wait.
        ShadowToast.reset()
        return controller to methods
    }

    @Test
    fun aPlayPurchaseFromTheSheetIsUnpaidTheUserIsToldAndTheBalanceStays() {
        val (_, methods) = openPayMethods()
        // The balance is read from the server before the tap, so the check compares the account
        // itself, not what the sheet shows.
        val before = runBlocking { bill.getAccountInfo() }.data!!.diamonds
        methods.getChildAt(0).performClick()

        settleUntil { ShadowToast.showedToast(unpaid) }
        assertEquals(before, runBlocking { bill.getAccountInfo() }.data!!.diamonds)
    }

    @Test
    fun aPaidPlayPurchaseWaitsOnThePurchaseStatusUntilTheServerVerifiedItAndTheDiamondsShow() {
        val (controller, methods) = openPayMethods()
        val host = controller.get()
        val sheet = host.supportFragmentManager.fragments.filterIsInstance<RechargeDialogFragment>().first()
        val before = runBlocking { bill.getAccountInfo() }.data!!.diamonds
        // The first-recharge ratio and the limited-time gift load apart from the products. The
        // expected total needs the ratio, and the backpack check needs the gift.
        settleUntil { sheet.viewModel.monthFirstRechargeLiveData.value != null && sheet.viewModel.urgeRechargeLiveData.value != null }
        val diamonds = sheet.adapter!!.products.first().diamonds
        // Expected balance is the old balance plus the product's diamonds plus the first-recharge
        // bonus, rounded. For example, 0 before with 100 diamonds at ratio 0.2 gives 100 + 20 =
        // 120.
        val after = before + diamonds + (diamonds * sheet.viewModel.monthFirstRechargeLiveData.value!!.bonus_ratio).roundToInt()
        val shown = mutableListOf<PayConfirmDialog>()
        // Keeps every PayConfirmDialog whose view gets created. The false argument leaves out
        // fragments of child managers.
        host.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: android.os.Bundle?) {
                if (f is PayConfirmDialog) shown.add(f)
            }
        }, false)
        x7.a_2.payNextPurchase()
        methods.getChildAt(0).performClick()

        val total = sheet.requireView().findViewById<TextView>(R.id.tv_total_value)
        // The sheet's own total must reach the figure too, so the screen has to refresh after the
        // server grants the diamonds, not just the server's balance.
        settleUntil { total.text == after.toString() }
        assertEquals(after, runBlocking { bill.getAccountInfo() }.data!!.diamonds)
        // The purchase status was shown, and the server's grant (status 3) closed it.
        assertEquals(3, shown.single().status)
        // isRemoving covers a dismissal still under way, and !isAdded covers one that has already
        // finished.
        assertTrue(shown.single().isRemoving || !shown.single().isAdded)
        val bag = runBlocking { ApiService.api.create(party.PartyApi::class.java).getResourceBackpack() }.data!!
        // The backpack must hold exactly one item: the reward that the limited-time gift named
        // when the sheet opened.
        assertEquals(listOf(sheet.viewModel.urgeRechargeLiveData.value!!.reward.resource_info.name), bag.map { it.name })
    }

    /** M6: a day after the first ask the month-end offer begins; a paid recharge in it gets its bonus, and it reads granted. */
    @Test
    fun aPaidPurchaseInTheMonthEndOfferGetsItsBonus() {
        // Puts the user's month-end timestamp, in seconds, one day (86400 s) plus one minute in
        // the past, so the offer has begun when the sheet opens.
        val (controller, methods) = openPayMethods { it["monthly_end_offer_ts"] = System.currentTimeMillis() / 1000 - 86400 - 60 }
        val sheet = controller.get().supportFragmentManager.fragments.filterIsInstance<RechargeDialogFragment>().first()
        settleUntil { sheet.viewModel.monthFirstRechargeLiveData.value != null && sheet.viewModel.monthlyEndRechargeLiveData.value != null }
        val diamonds = sheet.adapter!!.products.first().diamonds
        // The month-end bonus uses the ratio in the server's seeded recharge data and is rounded
        // like the first-recharge bonus. For example, 100 diamonds at 0.1 adds 10.
        val monthEnd = (diamonds * (TestBackend.server.store.seedMap("recharge")["monthly_end_bonus_ratio"] as Number).toDouble()).roundToInt()
        val after = runBlocking { bill.getAccountInfo() }.data!!.diamonds + diamonds +
            (diamonds * sheet.viewModel.monthFirstRechargeLiveData.value!!.bonus_ratio).roundToInt() + monthEnd
        x7.a_2.payNextPurchase()
        methods.getChildAt(0).performClick()

        // This test waits on the server's balance directly and reads no total from the sheet.
        settleUntil { runBlocking { bill.getAccountInfo() }.data!!.diamonds == after }
        assertTrue(runBlocking { bill.getMonthlyEndRecharge() }.data!!.granted)
    }

    @Test
    fun cardOpensWebPayAndBackFromItTheOrderIsUnpaidAndTheUserIsTold() {
        val (controller, methods) = openPayMethods()
        val before = runBlocking { bill.getAccountInfo() }.data!!.diamonds
        methods.getChildAt(1).performClick()
        val host = Shadows.shadowOf(controller.get())
        var opened = false
        // nextStartedActivity removes what it returns, so a match seen in one poll would be gone
        // in the next; opened keeps true once it is set.
        settleUntil { opened = opened || generateSequence { host.nextStartedActivity }.any { it.component?.className == StartPayActivity::class.java.name }; opened }

        // Pausing and resuming the host stands in for coming back from the web page, after which
        // the not-paid toast is expected.
        controller.pause().resume()
        settleUntil { ShadowToast.showedToast("The order has not been paid") }
        assertEquals(before, runBlocking { bill.getAccountInfo() }.data!!.diamonds)
    }

    @Test
    fun afterAnUnpaidCardOrderCardCanBeTappedAgain() {
        val (controller, methods) = openPayMethods()
        val host = Shadows.shadowOf(controller.get())
        fun webPayOpens() {
            var opened = false
            settleUntil { opened = opened || generateSequence { host.nextStartedActivity }.any { it.component?.className == StartPayActivity::class.java.name }; opened }
        }
        methods.getChildAt(1).performClick()
        webPayOpens()
        controller.pause().resume()
        settleUntil { ShadowToast.showedToast("The order has not been paid") }

        // A second tap must open web pay again, which shows that the unpaid order left the Card
        // row usable.
        methods.getChildAt(1).performClick()
        webPayOpens()
    }
}
