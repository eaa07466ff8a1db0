/*
 * Describes one lucky bag reward: quantity, resource id and type, valid days, and mutable resource
 * details, all nullable.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class UnpayLuckyBagRewardInfo(
    val num: Int?,
    val resource_id: String?,
    val resource_type: String?,
    val valid_day: Int?,
    var resource_info: RewardInfo?
) : BaseBean
