/*
 * Holds the pay screen's state as LiveData: the diamond balance, order requests, the product list
 * and the coupon to offer. From construction until onCleared it listens to PaymentManager for
 * balance changes, and when created it loads the user's coupons. fetchDiamondProductList stores
 * the products and then calls updateCouponState. That method chooses the coupon to show from
 * pendingCoupon or availableCouponLiveData.
 */
package com.sylabex.bill

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import app.recharge.BillApi
import app.recharge.CouponListCallback
import app.recharge.CouponOwnedSizeCoroutine
import com.sylabex.bill.coupon.CouponData
import com.sylabex.party.entity.PartyActivitiesBannerInfo

class PayViewModel(val service: BillApi) : app.network2.BaseViewModel(), PaymentManager.DiamondListener {
    val diamondsLiveData = MutableLiveData<Long>()
    val codaRequestLiveData = MutableLiveData<com.sylabex.bill.CodaRequest>()
    val payResultLiveData = MutableLiveData<com.sylabex.bill.PayResult>()
    val processingLiveData = MutableLiveData<Boolean>()
    val bannerLiveData = MutableLiveData<com.sylabex.party.entity.PartyActivitiesBannerInfo>()
    val urgeRechargeLiveData = MutableLiveData<com.sylabex.bill.UrgeRechargeInfo>()
    val monthFirstRechargeLiveData = MutableLiveData<com.sylabex.bill.MonthFirstRechargeInfo>()
    val monthlyEndRechargeLiveData = MutableLiveData<com.sylabex.bill.MonthlyEndRechargeInfo>()
    val productListLiveData = MutableLiveData<com.sylabex.bill.ProductList>()

    val countLiveData = MutableLiveData<Int>()
    val couponLiveData = MutableLiveData<com.sylabex.bill.coupon.CouponData>()
    val availableCouponLiveData = MutableLiveData<com.sylabex.bill.coupon.CouponData>()
    /**
     * This coupon is used once: updateCouponState shows a copy of it and then clears it.
     */
    var pendingCoupon: com.sylabex.bill.coupon.CouponData? = null

    init {
        com.sylabex.bill.PaymentManager.addListener(this)
        @Suppress("UNCHECKED_CAST") launchWithResult({ app.recharge.CouponOwnedSizeCoroutine(this@PayViewModel)() as com.sylabex.ofo.network.IResult<com.sylabex.bill.coupon.CouponList?> }, app.recharge.CouponListCallback(this, false), null)
    }

    /** Whether a payment is being processed; taps on pay methods wait meanwhile. */
    val isProcessing: Boolean get() = processingLiveData.value == true

    /** Asks the server for a Coda order of the chosen pay type and product; the reply goes to codaRequestLiveData. */
    fun getCodaPaySetting(params: Map<String, String>) = launchWithResult(
        { service.createPayOrder(params["product_id"] ?: "", params["paytype"] ?: "") },
        app.recharge.CodaRequestForwarder(this), null
    )

    fun fetchDiamondProductList() {
        // The product list is set before updateCouponState runs, because that method does nothing
        // while productListLiveData is empty.
        launchWithResult(
            { service.getProductSettings() },
            { value ->
                productListLiveData.setValue(value)
                updateCouponState(false)
            },
            null
        )
    }

    /**
     * A false flag keeps any coupon already shown; true evaluates the coupon again.
     */
    fun updateCouponState(isCheckMaxCouponReturnRatio: Boolean) {
        if (productListLiveData.value == null) {
            return
        }

        if (!isCheckMaxCouponReturnRatio && couponLiveData.value != null) {
            return
        }

        if (pendingCoupon != null) {
            couponLiveData.setValue(pendingCoupon!!.copy())
            pendingCoupon = null
            return
        }

        // An available coupon is shown only if its return_ratio beats the best bonus/diamonds
        // ratio among the products. For products of 20/100 and 50/200 the best ratio is 0.25, so a
        // return_ratio of 0.3 is shown and one of 0.25 clears the coupon.
        if (availableCouponLiveData.value != null) {
            var max = 0f
            // 1f * makes each ratio a Float; with no products the maximum falls back to 0, so any
            // positive return_ratio wins.
            productListLiveData.value?.products?.map { 1f * it.bonus / it.diamonds }?.let {
                max = it.maxOrNull() ?: 0f
            }
            if (max < availableCouponLiveData.value!!.return_ratio) {
                couponLiveData.setValue(availableCouponLiveData.value)
                return
            }
            couponLiveData.setValue(null)
            return
        }
        couponLiveData.setValue(null)
    }

    override fun onCleared() {
        super.onCleared()
        com.sylabex.bill.PaymentManager.removeListener(this)
    }

    /**
     * Receives balance updates from PaymentManager, such as the diamond count that
     * AccountInfoHandler sends.
     */
    override fun onUpdate(l: Long) {
        diamondsLiveData.setValue(l)
    }
}
