/*
 * Checks that green diamonds from a claimed task pay for a store item. The test signs in for the
 * day through the API, claims the sign-in task in the list, and checks that the balance rose by 2.
 * It then redeems the first store item, confirms, and checks the redemption record and the
 * balance. Tapping Redeem again must show a new dialog once the first one has gone.
 */
package com.sylabex.party.dailytask

import android.view.View
import app.network.ApiService
import app.party.dailytask.RedeemProductDialog
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import kotlinx.coroutines.runBlocking
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import party.PartyApi
import testsupport.AppRunner

/** Signed in today, the sign-in task is claimed for its green diamonds, which buy a store item: Redeem, Confirm, and the record holds it; a second Redeem opens its dialog again. */
@RunWith(AppRunner::class)
class StoreRedeemTest {
    @Test
    fun theClaimedTaskPaysForTheRedeemedItem() {
        signInByPhone(newPhone())
        val api = ApiService.api.create(PartyApi::class.java)
        // Signing in for the day first is what lets the sign-in task be claimed below.
        runBlocking { api.dailySignIn() }
        // This baseline is read before the claim, so the later checks count only this test's
        // changes.
        val before = runBlocking { api.getGreenDiamondAmount() }.data!!.green_diamond_amount

        val list = Robolectric.buildActivity(PartyDailyTaskListActivity::class.java).setup().get()
        val tasks = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_task_list)
        settleUntil { tasks.childCount == 3 }
        // The third task row is the sign-in task being claimed.
        tasks.getChildAt(2).performClick()
        settleUntil { runBlocking { api.getGreenDiamondAmount() }.data!!.green_diamond_amount == before + 2 }

        list.findViewById<View>(R.id.tab_store_shadow).performClick()
        val store = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_store_list)
        // Store rows load after the tab switch, so the test waits for a Redeem button to exist.
        settleUntil { store.findViewById<View>(R.id.tv_redeem) != null }
        store.findViewById<View>(R.id.tv_redeem).performClick()
        settleUntil { list.supportFragmentManager.fragments.any { it is RedeemProductDialog } }
        val dialog = list.supportFragmentManager.fragments.filterIsInstance<RedeemProductDialog>().first()
        dialog.binding.tvConfirm.performClick()

        settleUntil { runBlocking { api.getRedemptionRecord(1, 20) }.data!!.record_info_list.size == 1 }
        // The price is read from the confirmed dialog's item; with a baseline of 5 and a price of
        // 3, the expected balance is 5 + 2 - 3 = 4.
        val price = dialog.redeemItem!!.green_diamond_price
        assertEquals(before + 2 - price, runBlocking { api.getGreenDiamondAmount() }.data!!.green_diamond_amount)

        // A second Redeem opens its dialog again: the first one's result is not replayed to close it.
        settleUntil { !dialog.isAdded }
        store.findViewById<View>(R.id.tv_redeem).performClick()
        // The dialog must be a new instance that has reached resumed, not the first dialog still
        // lingering.
        settleUntil { list.supportFragmentManager.fragments.any { it is RedeemProductDialog && it !== dialog && it.isResumed } }
        // Idling the main looper runs the pending work that shows the dialog before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.supportFragmentManager.fragments.filterIsInstance<RedeemProductDialog>().single().dialog!!.isShowing)
    }
}
