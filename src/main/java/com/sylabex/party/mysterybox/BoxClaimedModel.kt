/*
 * Carries a price, user info and id, a thumbnail and a day count; only valid_days cannot be
 * reassigned.
 */
package com.sylabex.party.mysterybox

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class BoxClaimedModel(
    var real_price: Int,
    var user_info: UserInfo,
    var user_id: String,
    var thumbnail: String,
    val valid_days: Int
) : BaseBean
