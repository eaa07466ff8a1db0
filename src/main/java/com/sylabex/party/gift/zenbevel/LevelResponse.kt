/*
 * Wraps a list of ZenbeVel entries as one BaseBean response payload.
 */
package com.sylabex.party.gift.zenbevel

import com.sylabex.core.platform.BaseBean

data class LevelResponse(
    val gift_list: List<ZenbeVel>
) : BaseBean
