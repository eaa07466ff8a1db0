/*
 * Immutable holder of a Long last_week_consume and a list of UserInfo officials.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class HoldPartyInfo(
    val last_week_consume: Long,
    val officials: List<UserInfo>,
) : BaseBean
