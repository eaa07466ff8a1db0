/*
 * Groups one Gift resource with two UserInfo values: one named receiver_info and one named
 * sender_info.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift

data class PartyMatchBigGift(
    val receiver_info: UserInfo,
    val resource_info: Gift,
    val sender_info: UserInfo
) : BaseBean
