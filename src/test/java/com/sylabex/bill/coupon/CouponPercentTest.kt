package com.sylabex.bill.coupon

import org.junit.Assert.assertEquals
import org.junit.Test

/** A coupon's bonus shows as the percent the server's ratio names, with no float noise. */
class CouponPercentTest {
    @Test
    fun theRatioShowsAsAWholePercent() {
        assertEquals("10%", CouponData(return_ratio = 0.1f).getBonusPercent())
        assertEquals("15%", CouponData(return_ratio = 0.15f).getBonusPercent())
        assertEquals("12.5%", CouponData(return_ratio = 0.125f).getBonusPercent())
    }
}
