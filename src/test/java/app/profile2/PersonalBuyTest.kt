/*
 * Tests the profile's chat opener and boost buy rows against the test store. openEditTab signs up,
 * sets up the main screen, waits on PaymentManager's product lists, then opens the profile and
 * finds its edit tab. Each test clicks a row, finds the buy dialog in the fragment tree and clicks
 * Buy or Get now. Unpaid purchases are checked by a toast and an unchanged balance, and paid ones
 * by the success dialog and the granted count.
 */
package app.profile2

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.recharge.AccostBuySuccessDialog
import appsteps.AppSteps
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import com.sylabex.bill.BuyAccostDialog
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import testsupport.AppRunner
import testsupport.TestBackend

/**
 * The profile's buy rows (chat openers, boost) list the store's packages; Buy reaches the store, which answers unpaid.
 * A package the test sets paid is granted by the server, and the app says how many openers came, or holds the boosts.
 */
@RunWith(AppRunner::class)
class PersonalBuyTest {
    /**
     * Flattens a fragment tree depth first, each parent before its children, so dialogs hosted by
     * child fragment managers are found as well.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private fun openEditTab(): Pair<ProfileActivity, PersonalFragment> {
        AppSteps.signUp()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // all() on an empty boost list is true, so the condition needs at least one chat opener
        // product and details for every boost product present.
        settleUntil { PaymentManager.accostProducts.isNotEmpty() && PaymentManager.boostProducts.all { it.skuDetails != null } }
        // The profile activity is built only after the product wait, so its rows open dialogs over
        // loaded lists.
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        settleUntil { all(activity.supportFragmentManager).any { it is PersonalFragment && it.view != null } }
        return activity to all(activity.supportFragmentManager).filterIsInstance<PersonalFragment>().first()
    }

    /** The edit tab's chat openers row opens the packages' dialog. */
    private fun openChatOpeners(): Pair<ProfileActivity, BuyAccostDialog> {
        val (activity, tab) = openEditTab()
        tab.requireView().findViewById<View>(R.id.accost_text).performClick()
        settleUntil { all(activity.supportFragmentManager).any { it is BuyAccostDialog && it.view != null } }
        return activity to all(activity.supportFragmentManager).filterIsInstance<BuyAccostDialog>().first()
    }

    /**
     * showedToast reports whether a toast with exactly this text has been shown during the test.
     */
    private fun unpaidToast() = ShadowToast.showedToast("The purchase was not paid: no payment can be made here.")

    @Test
    fun theChatOpenersRowOffersThePackagesAndBuyIsUnpaid() {
        val (activity, dialog) = openChatOpeners()
        // childCount counts only the rows laid out, so exactly two packages must be visible, in
        // this price order.
        assertEquals(listOf("$0.99", "$2.99"), dialog.binding.recyclerView.let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.coin_count).text.toString() } })
        // The server's count is read before Buy so it can be compared after the unpaid answer.
        val left = TestBackend.server.store.user(LoginModel.currentUser.user_id)["remaining_accost_times"]

        dialog.requireView().findViewById<View>(R.id.btn_buy).performClick()
        settleUntil { unpaidToast() }
        // An unpaid purchase must leave the server's remaining count as it was.
        assertEquals(left, TestBackend.server.store.user(LoginModel.currentUser.user_id)["remaining_accost_times"])
    }

    @Test
    fun aPaidChatOpenerPackageIsGrantedByTheServerAndTheSuccessDialogShowsIt() {
        val (activity, dialog) = openChatOpeners()
        x7.a_2.payNextPurchase()

        dialog.requireView().findViewById<View>(R.id.btn_buy).performClick()
        settleUntil { all(activity.supportFragmentManager).any { it is AccostBuySuccessDialog && it.view != null } }
        val bought = TestBackend.server.store.user(LoginModel.currentUser.user_id)["purchased_remaining_accost_times"]
        val shown = all(activity.supportFragmentManager).filterIsInstance<AccostBuySuccessDialog>().first()
        // The dialog must show the server's purchased count with a plus sign; for example, a
        // stored 10 shows as "+10".
        assertEquals("+$bought", shown.requireView().findViewById<TextView>(R.id.accost_time).text.toString())
    }

    @Test
    fun theBoostRowOffersThePackagesAndGetNowIsUnpaid() {
        val (activity, tab) = openEditTab()
        tab.requireView().findViewById<View>(R.id.boost_text).performClick()
        settleUntil { all(activity.supportFragmentManager).any { it is app.ui3.BoostBuyDialog && it.view != null } }
        val dialog = all(activity.supportFragmentManager).filterIsInstance<app.ui3.BoostBuyDialog>().first()

        dialog.binding.getNowButton.performClick()
        settleUntil { unpaidToast() }
        // After the unpaid answer, the app holds no boosts.
        assertEquals(0, com.sylabex.ofo.business.home.boost.BoostHelper.getRemainingBoostTimes())
    }

    @Test
    fun aPaidBoostPackageIsGrantedAndTheAppHoldsTheBoosts() {
        val (activity, tab) = openEditTab()
        tab.requireView().findViewById<View>(R.id.boost_text).performClick()
        settleUntil { all(activity.supportFragmentManager).any { it is app.ui3.BoostBuyDialog && it.view != null } }
        val dialog = all(activity.supportFragmentManager).filterIsInstance<app.ui3.BoostBuyDialog>().first()
        x7.a_2.payNextPurchase()

        dialog.binding.getNowButton.performClick() // the package preselected: 5 boosts
        settleUntil { all(activity.supportFragmentManager).any { it is com.sylabex.ofo.business.home.boost.BoostSuccessDialog && it.view != null } }
        assertEquals(5, com.sylabex.ofo.business.home.boost.BoostHelper.getRemainingBoostTimes())
    }
}
