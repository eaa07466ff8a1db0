/*
 * Wraps a list of coupons with a total count and a has_next flag.
 */
package com.sylabex.bill.coupon

import com.sylabex.core.platform.BaseBean

data class CouponList(
    val coupons: List<CouponData>,
    val total_count: Int,
    var has_next:Boolean = false,
    ) : BaseBean
