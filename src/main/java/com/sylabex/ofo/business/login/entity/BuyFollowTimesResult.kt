/*
 * Pairs two Long values that both default to zero when omitted.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class BuyFollowTimesResult(
    var remaining_coins: Long = 0,
    var deadline: Long = 0,
) : BaseBean
