/*
 * Takes a new user from the main screen to the recharge sheet with finger taps, then places a
 * web-pay order straight through the sheet's view model. It checks that the server reports the
 * order unpaid and that the balance has not changed.
 */
package com.sylabex.bill

import android.view.View
import app.network.ApiService
import app.recharge.BillApi
import appsteps.AppSteps.fingerTap
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import appsteps.AppSteps.views
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.party.PartyHomeFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner

/** M1: the party tab's coin opens the recharge sheet, which lists the server's products; an order placed as the pay-method dialog does stays unpaid. */
@RunWith(AppRunner::class)
class RechargeOrderTest {
    @Test
    fun theSheetListsTheProductsAndAPlacedOrderStaysUnpaid() {
        signInByPhone(newPhone())

        // the party tab's coin, once the newcomer's guide laid over the tab is tapped away
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The party tab is found by its view tag anywhere in the window, because fingerTap needs
        // the view object itself.
        fingerTap(views(host.window.decorView).first { it.tag == "party" })
        // The guide's OK button shows only after the tab switch settles, and fingerTap fails on a
        // view that isn't shown.
        settleUntil { host.findViewById<View>(R.id.tv_ok)?.isShown == true }
        fingerTap(host.findViewById(R.id.tv_ok))
        // single also asserts that exactly one party home fragment is present.
        fingerTap(host.supportFragmentManager.fragments.filterIsInstance<PartyHomeFragment>().single().binding.coin)
        settleUntil { host.supportFragmentManager.fragments.any { it is RechargeDialogFragment } }
        val sheet = host.supportFragmentManager.fragments.filterIsInstance<RechargeDialogFragment>().first()
        settleUntil { sheet.adapter?.products?.isNotEmpty() == true }
        val product = sheet.adapter!!.products.first()

        val bill = ApiService.api.create(BillApi::class.java)
        val before = runBlocking { bill.getAccountInfo() }.data!!.diamonds
        // Makes the same request the pay-method dialog makes for web pay, without its UI; the
        // answer carries the order id.
        sheet.viewModel.getCodaPaySetting(mapOf("paytype" to "coda", "product_id" to product.product_id))
        settleUntil { sheet.viewModel.codaRequestLiveData.value != null }
        val order = sheet.viewModel.codaRequestLiveData.value!!.order_ofo
        // pay_res false means the server knows the order but has it unpaid.
        assertFalse(runBlocking { bill.queryPayOrder(order) }.data!!.pay_res)
        assertEquals(before, runBlocking { bill.getAccountInfo() }.data!!.diamonds)
    }
}
