/*
 * Immutable model bundling an integer switch, an optional user, rank entries and timing data;
 * every field except switch is nullable.
 */
package com.sylabex.party.message.handler

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class CharismaCounterRTMModel(
    val switch: Int,
    val user_info: UserInfo?,
    val rank_info: List<CharismaCounterRankInfo>?,
    val time_info: CharismaCounterTimeInfo?
) : BaseBean
