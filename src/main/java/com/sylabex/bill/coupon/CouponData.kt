/*
 * Holds one coupon's fields and works out its bonus, which is a diamond amount scaled by
 * return_ratio and capped at upper_limit.
 */
package com.sylabex.bill.coupon

import com.sylabex.core.platform.BaseBean
import util.format
import util.toRoundedInt

data class CouponData(
    val create_ts: Long = 0,
    val end_time: Long = 0,
    val id: String = "",
    val return_ratio: Float = 0f,
    val source: String = "",
    val start_time: Long = 0,
    val upper_limit: Int = 0,
    val use_time: Long = 0,
    var status: Int = 0,
) : BaseBean{

    fun getBonusCount(diamond: Int): Int {
        // For example, 250 diamonds at ratio 0.1 gives 25, which is lowered to upper_limit when
        // that is smaller.
        val bonusCount = (diamond * return_ratio).toRoundedInt()
        return if(bonusCount > upper_limit) upper_limit else bonusCount
    }

    fun getBonusPercent(): String {
        // Going through the Float's string form turns 0.15 into exactly 15 before formatting.
        return "${return_ratio.toString().toBigDecimal().movePointRight(2).toDouble().format()}%"
    }
}
