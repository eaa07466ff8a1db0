/*
 * Immutable result of coins, a percent and an optional level, each defaulting when absent.
 */
package com.valdator.app.ad.bean

import com.sylabex.core.platform.BaseBean

data class CheckCompleteResp(
    val coins: Int = 0,
    val exceeded_percent: Int = 0,
    val level: String? = null
): BaseBean
