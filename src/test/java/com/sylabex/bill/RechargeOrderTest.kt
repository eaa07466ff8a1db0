package com.sylabex.bill

import app.network.ApiService
import app.recharge.BillApi
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner

/** The recharge sheet lists the server's products; an order placed as the pay-method dialog does stays unpaid. */
@RunWith(AppRunner::class)
class RechargeOrderTest {
    @Test
    fun theSheetListsTheProductsAndAPlacedOrderStaysUnpaid() {
        signInByPhone(newPhone())

        val host = Robolectric.buildActivity(DiamondDetailActivity::class.java).setup().get()
        RechargeDialogFragment.start2(host, "wallet")
        settleUntil { host.supportFragmentManager.fragments.any { it is RechargeDialogFragment } }
        val sheet = host.supportFragmentManager.fragments.filterIsInstance<RechargeDialogFragment>().first()
        settleUntil { sheet.adapter?.products?.isNotEmpty() == true }
        val product = sheet.adapter!!.products.first()

        val bill = ApiService.api.create(BillApi::class.java)
        val before = runBlocking { bill.getAccountInfo() }.data!!.diamonds
        sheet.viewModel.getCodaPaySetting(mapOf("paytype" to "coda", "product_id" to product.product_id))
        settleUntil { sheet.viewModel.codaRequestLiveData.value != null }
        val order = sheet.viewModel.codaRequestLiveData.value!!.order_ofo
        assertFalse(runBlocking { bill.queryPayOrder(order) }.data!!.pay_res)
        assertEquals(before, runBlocking { bill.getAccountInfo() }.data!!.diamonds)
    }
}
