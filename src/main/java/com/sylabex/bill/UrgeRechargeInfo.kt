/*
 * Carries a recharge prompt's countdown, grant flag, timestamps and attached reward.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class UrgeRechargeInfo(
    val countdown_ts: Int,
    val granted: Boolean,
    val now: Long,
    val reward: UrgeRechargeRewardInfo,
    val triggered_ts: Long
) : BaseBean
