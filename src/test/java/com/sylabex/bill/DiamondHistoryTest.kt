/*
 * Seeds a new user's wallet on the test server with a receipt of 120 and a spend of 20, then opens
 * the recharge sheet on a host and taps its balance row. The history screen is then built from the
 * intent that tap started, and the titles of its rows are read.
 */
package com.sylabex.bill

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend

/** The recharge sheet's balance row (a row a person can tap) opens the wallet's history, newest first. */
@RunWith(AppRunner::class)
class DiamondHistoryTest {
    @Test
    fun theBalanceRowOpensTheHistoryOfTheWallet() {
        signInByPhone(newPhone())
        val me = TestBackend.server.store.user(LoginModel.currentUser.user_id)
        // The receipt comes before the spend, so newest-first order puts the spend on top.
        TestBackend.server.store.receive(me, 120, "Coins rain")
        TestBackend.server.store.spend(me, 20, "Gift sent")

        val host = Robolectric.buildActivity(DiamondDetailActivity::class.java).setup().get()
        RechargeDialogFragment.start2(host, "wallet")
        settleUntil { host.supportFragmentManager.fragments.any { it is RechargeDialogFragment && it.view != null } }
        val row = host.supportFragmentManager.fragments.filterIsInstance<RechargeDialogFragment>().first().binding.llAccount
        // performClick would work on a row that isn't laid out, so the wait keeps the tap until
        // the row is shown and has a size.
        settleUntil { row.isShown && row.width > 0 && row.height > 0 }
        row.performClick()
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // last drains every started activity and keeps the most recent one, which is the one the
        // tap started.
        val opened = generateSequence { app.nextStartedActivity }.last()
        assertEquals(DiamondDetailActivity::class.java.name, opened.component?.className)

        val history = Robolectric.buildActivity(DiamondDetailActivity::class.java, opened).setup().get()
        val list = history.findViewById<com.sylabex.ofo.business.components.OfoListView>(R.id.chat_list_rv)
        fun titles() = (0 until list.recyclerView.childCount).mapNotNull { list.recyclerView.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
        // The rows arrive from the server asynchronously; two rows means both entries are bound.
        settleUntil { titles().size == 2 }
        assertEquals(listOf("Gift sent", "Coins rain"), titles())
    }
}
