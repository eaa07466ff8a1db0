package com.sylabex.ofo.business.match.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.EvbeRo

/**
 * An invitation into a party room: the room, the inviting user, when it was made (ms) and the page
 * that pulled it. An answer without room, user or time invites nobody.
 */
data class RoomInviteInfo(
    val party_info: EvbeRo? = null,
    val user_info: UserInfo? = null,
    val now: Long = 0,
    val page_name: String? = null
) : BaseBean
