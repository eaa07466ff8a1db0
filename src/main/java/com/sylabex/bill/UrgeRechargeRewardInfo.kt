/*
 * Pairs a reward quantity with the gift resource it refers to.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean
import com.sylabex.party.entity.Gift

data class UrgeRechargeRewardInfo(
    val num: Int,
    val resource_info: Gift
) : BaseBean
