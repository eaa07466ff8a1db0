package com.sylabex.bill

import app.network.ApiService
import app.recharge.BillApi
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.signInByPhone
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner

/** With no Play service to reach, a Play purchase answers "disconnected" and grants nothing. */
@RunWith(AppRunner::class)
class BillingUnpaidTest {
    @Test
    fun aPlayPurchaseWithoutTheServiceIsDisconnectedAndUnpaid() {
        signInByPhone(newPhone())
        val host = Robolectric.buildActivity(DiamondDetailActivity::class.java).setup().get()
        PaymentManager.init(host)
        val sku = SkuDetails("{\"productId\":\"diamond_60\",\"type\":\"inapp\",\"price\":\"$0.99\"," +
            "\"price_amount_micros\":990000,\"price_currency_code\":\"USD\",\"title\":\"60\",\"description\":\"60\"}")

        val result = PaymentManager.launchBillingFlow2(host, sku)

        assertEquals(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, result.responseCode)
        assertEquals(0L, runBlocking { ApiService.api.create(BillApi::class.java).getAccountInfo() }.data!!.diamonds)
    }
}
