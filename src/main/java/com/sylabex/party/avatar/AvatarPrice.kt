/*
 * Pairs an expire_time with a price, both defaulting to zero.
 */
package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

data class AvatarPrice(
    val expire_time: Int = 0, val price: Int = 0
) : BaseBean
