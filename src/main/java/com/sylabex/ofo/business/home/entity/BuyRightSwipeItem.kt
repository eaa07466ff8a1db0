/*
 * Pairs an hour count with a coin cost, both defaulting to zero.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

data class BuyRightSwipeItem(
    var hours:Int = 0,             /// 小时数
    var coins:Int = 0           ///需要金币数
):BaseBean
