/*
 * Holds a lucky bag countdown, kept both as remaining seconds and as a mutable end time, plus a
 * nullable, mutable reward list.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class UnpayLuckyBagInfo(
    val count_down_left_seconds: Long = 0,
    var count_down_end_time: Long = 0,
    var rewards_info: MutableList<UnpayLuckyBagRewardInfo>?
) : BaseBean
