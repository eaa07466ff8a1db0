/*
 * Holds a single RemainTimes with the remaining counts per match kind.
 */
package com.sylabex.ofo.business.match.entity

import com.sylabex.core.platform.BaseBean

data class MatchStatus(val remain_times: RemainTimes) : BaseBean
