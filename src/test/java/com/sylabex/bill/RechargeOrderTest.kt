package com.sylabex.bill

import android.os.Looper
import app.network.ApiService
import app.recharge.BillApi
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.SnsApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend
import java.time.Duration

/** The recharge sheet lists the server's products; an order placed as the pay-method dialog does stays unpaid. */
@RunWith(AppRunner::class)
class RechargeOrderTest {
    @Test
    fun theSheetListsTheProductsAndAPlacedOrderStaysUnpaid() {
        val sns = ApiService.api.create(SnsApi::class.java)
        val phone = mapOf("zone" to "1", "phone" to "2015550155")
        runBlocking { sns.getSmsCode(phone) }
        val code = TestBackend.server.store.smsCodes.getValue("12015550155")
        LoginModel.saveUser(runBlocking { sns.phoneLogin(phone + ("code" to code)) }.data!!)

        val host = Robolectric.buildActivity(DiamondDetailActivity::class.java).setup().get()
        RechargeDialogFragment.start2(host, "wallet")
        settleUntil { host.supportFragmentManager.fragments.any { it is RechargeDialogFragment } }
        val sheet = host.supportFragmentManager.fragments.filterIsInstance<RechargeDialogFragment>().first()
        settleUntil { sheet.adapter?.products?.isNotEmpty() == true }
        val product = sheet.adapter!!.products.first()

        sheet.viewModel.getCodaPaySetting(mapOf("paytype" to "coda", "product_id" to product.product_id))
        settleUntil { sheet.viewModel.codaRequestLiveData.value != null }
        val order = sheet.viewModel.codaRequestLiveData.value!!.order_ofo
        val bill = ApiService.api.create(BillApi::class.java)
        assertFalse(runBlocking { bill.queryPayOrder(order) }.data!!.pay_res)
        assertEquals(0L, runBlocking { bill.getAccountInfo() }.data!!.diamonds)
    }

    private fun settleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
        assertTrue(done())
    }
}
