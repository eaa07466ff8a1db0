/*
 * Wraps a single remaining_times count in a BaseBean data class.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class BuySuperLikeTimesResult(
    val remaining_times: Int,
): BaseBean
