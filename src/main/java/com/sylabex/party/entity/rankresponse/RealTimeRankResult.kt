/*
 * Pairs a summed rank score with the list of ranked users' info.
 */
package com.sylabex.party.entity.rankresponse

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class RealTimeRankResult(val rank_score_sum: Int, val rank_info: List<UserInfo>) : BaseBean
