/*
 * Immutable holder of a target user score and a nullable list of rank entries.
 */
package com.sylabex.party.message.handler

import com.sylabex.core.platform.BaseBean

data class CharismaCounterContributors(
    val target_user_score: Int,
    val contributors: List<CharismaCounterRankInfo>?
) : BaseBean
