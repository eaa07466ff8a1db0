/*
 * Pairs a super-like count with a coin price, both defaulting to zero.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

data class BuySuperLikeItem(
    var times:Int = 0,       ///超级喜欢的次数
    var coins:Int = 0       //价格
):BaseBean
