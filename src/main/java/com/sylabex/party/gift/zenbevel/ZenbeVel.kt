/*
 * Holds one level entry for a gift resource: progress toward an unlock threshold, a send flag, a
 * start and end time window and the Gift details, as a BaseBean.
 */
package com.sylabex.party.gift.zenbevel

import com.sylabex.core.platform.BaseBean
import com.sylabex.party.entity.Gift

data class ZenbeVel(
    val current_progress: Int,
    val cycle: Int,
    val enable_send: Boolean,
    val end_time: String,
    val last_level_unlock_threshold: Int,
    val level: Int,
    var resource_id: String,
    val resource_info: Gift,
    val resource_type: String,
    val start_time: String,
    val valid_day: Int
) : BaseBean
