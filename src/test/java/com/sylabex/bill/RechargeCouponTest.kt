package com.sylabex.bill

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.hilt7.BillCouponViewModel
import appsteps.AppSteps.newPhone
import backend.Store
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.bill.coupon.BillCouponActivity
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.AppRunner
import testsupport.TestBackend
import kotlin.math.roundToInt

/**
 * A coupon picked on the recharge sheet shows its bonus in place of the product's own; a paid recharge with it gets that
 * bonus (and the month's first-recharge bonus that the sheet offers) from the server, which marks the coupon used.
 */
@RunWith(AppRunner::class)
class RechargeCouponTest {
    @Test
    fun aPickedCouponsBonusIsShownAndAPaidRechargeGetsItAndUsesTheCoupon() {
        signInByPhone(newPhone())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val host = Robolectric.buildActivity(DiamondDetailActivity::class.java).setup().get()
        RechargeDialogFragment.start2(host, "wallet")
        fun sheet() = host.supportFragmentManager.fragments.filterIsInstance<RechargeDialogFragment>().firstOrNull()
        settleUntil { sheet()?.adapter?.products?.firstOrNull()?.skuDetails != null && (sheet()!!.viewModel.countLiveData.value ?: 0) > 0 }
        sheet()!!.binding.listView.getChildAt(2).performClick() // 980 diamonds with a bonus of their own
        val product = sheet()!!.adapter!!.products[2]

        // My coupons opens the picker; the user taps the owned coupon (the list's first row), which goes back to the sheet.
        sheet()!!.requireView().findViewById<View>(R.id.bill_coupon_entry).performClick()
        val request = shadowOf(host).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(BillCouponActivity::class.java, request.intent).setup().get()
        settleUntil { ViewModelProvider(picker)[BillCouponViewModel::class.java].availableFlow.value.items.isNotEmpty() }
        val screen = picker.window.decorView
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            screen.dispatchTouchEvent(MotionEvent.obtain(time, time, action, screen.width / 2f, 150f, 0))
        }
        settleUntil { picker.isFinishing }
        shadowOf(host).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val bonusLine = sheet()!!.requireView().findViewById<TextView>(R.id.coupon_item)
        settleUntil { bonusLine.text.startsWith("+ ") }
        val bonus = bonusLine.text.removePrefix("+ ").toString().toLong()
        val coupon = sheet()!!.viewModel.couponLiveData.value!!

        // Pay asks for the pay settings of the products loaded; until they name the product, Pay goes to Google Pay directly.
        fun methodsShown() = host.supportFragmentManager.fragments.any { it is PayMethodDialog && it.view != null }
        sheet()!!.requireView().findViewById<View>(R.id.pag_pay).performClick()
        settleUntil { methodsShown() || ShadowToast.showedToast("The purchase was not paid: no payment can be made here.") }
        if (!methodsShown()) {
            settleUntil { PaymentManager.getCodaSetting()?.pay_channels?.containsKey(product.product_id) == true }
            sheet()!!.requireView().findViewById<View>(R.id.pag_pay).performClick()
            settleUntil { methodsShown() }
        }
        val me = LoginModel.currentUser.user_id
        fun serverCoupon() = TestBackend.server.store.coupons[me]!!.single { it["id"] == coupon.id }
        settleUntil { serverCoupon()["product_id"] == product.product_id }
        val methods = host.supportFragmentManager.fragments.filterIsInstance<PayMethodDialog>().first()
            .requireView().findViewById<RecyclerView>(R.id.rl_method)
        settleUntil { methods.childCount > 0 }
        x7.a_2.payNextPurchase()
        methods.getChildAt(0).performClick()

        val total = sheet()!!.requireView().findViewById<TextView>(R.id.tv_total_value)
        val monthFirst = (product.diamonds * sheet()!!.viewModel.monthFirstRechargeLiveData.value!!.bonus_ratio).roundToInt()
        settleUntil { total.text == (product.diamonds + bonus + monthFirst).toString() }
        assertEquals(product.diamonds + bonus + monthFirst, Store.number(TestBackend.server.store.user(me)["diamonds"]))
        assertTrue(Store.number(serverCoupon()["use_time"]) > 0)
    }
}
