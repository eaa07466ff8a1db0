/*
 * Three Long timing values, now, calculator_start_ts and calculator_duration_ts, plus a nullable
 * charm_type string.
 */
package com.sylabex.party.message.handler

import com.sylabex.core.platform.BaseBean

data class CharismaCounterTimeInfo(
    val now: Long,
    val calculator_duration_ts: Long,
    val calculator_start_ts: Long,
    val charm_type: String?
) : BaseBean
