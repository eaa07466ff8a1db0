/*
 * Shows the coupon screen for the "/pay/coupon" route under any scheme and host. It renders
 * MyCouponSection with the Hilt-provided view model.
 */
package com.sylabex.bill.coupon

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.didi.drouter.annotation.Router
import dagger.hilt.android.AndroidEntryPoint
import statusbar.StatusBarHelper
import app.hilt7.BillCouponViewModel
import app.hilt7.MyCouponSection

@Router(scheme = ".*", host = ".*", path = "/pay/coupon")
@AndroidEntryPoint
internal class BillCouponActivity : Hilt_BillCouponActivity() {
    private val viewModel: BillCouponViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.of(this).setLightStatusBar(false).apply()
        // The mode is set before setContent, so the first composition already sees it. A missing
        // "fromPay" extra reads as false.
        viewModel.pickMode = intent.getBooleanExtra("fromPay", false)
        setContent {
            // The source falls back to "wallet" when the intent has none.
            MyCouponSection(viewModel, intent.getStringExtra("source") ?: "wallet")
        }
    }
}
