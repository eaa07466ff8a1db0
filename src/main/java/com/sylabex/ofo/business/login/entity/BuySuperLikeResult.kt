/*
 * Groups two Int counts and one Long count, each defaulting to zero.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class BuySuperLikeResult(
    var remaining_times: Int = 0,
    var remaining_coins: Long = 0,
    var total_superlike_remaining_times: Int = 0
) : BaseBean
