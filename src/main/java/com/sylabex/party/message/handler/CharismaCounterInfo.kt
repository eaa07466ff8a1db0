/*
 * Immutable holder combining nullable rank entries with nullable timing information.
 */
package com.sylabex.party.message.handler

import com.sylabex.core.platform.BaseBean

data class CharismaCounterInfo(
    val rank_info: List<CharismaCounterRankInfo>?,
    val time_info: CharismaCounterTimeInfo?
) : BaseBean
