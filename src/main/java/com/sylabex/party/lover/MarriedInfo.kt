/*
 * Groups marriage details: a day count, both users, the couple level and an optional ring gift.
 */
package com.sylabex.party.lover

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift

data class MarriedInfo(
    var married_days: Int = 0,
    var receiver_info: UserInfo,
    var sender_info: UserInfo,
    var couple_level_info: CoupleLevelInfo,
    var ring_info: Gift?
) : BaseBean
