/*
 * An immutable record of a grant flag and three timestamps, typed as BaseBean.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class MonthlyEndRechargeInfo(
    val granted: Boolean,
    val now: Long,
    val end_ts: Long,
    val triggered_ts: Long
) : BaseBean
