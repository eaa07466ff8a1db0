/*
 * An immutable record of a grant flag, countdown, timestamps and bonus ratio, typed as BaseBean.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class MonthFirstRechargeInfo(
    val countdown_ts: Int,
    val granted: Boolean,
    val now: Long,
    val end_ts: Long,
    val triggered_ts: Long,
    val bonus_ratio: Float
) : BaseBean
