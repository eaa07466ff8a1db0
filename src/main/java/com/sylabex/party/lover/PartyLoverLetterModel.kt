/*
 * Describes one letter record with its gift, sender, receiver, numeric status and has_broke flag.
 */
package com.sylabex.party.lover

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift

data class PartyLoverLetterModel(
    val record_id: String?,
    val gift_info: Gift?,
    val sender_info: UserInfo?,
    val receiver_info: UserInfo?,
    val status: Int,
    val has_broke: Boolean
) : BaseBean
