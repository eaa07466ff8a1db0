package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

/**
 * 标题: RejoinRoomInvite
 */
data class RejoinRoomInvite(
    val id: String = "",
    val affiliations_count: String = "",
    val host: RejoinRoomHost?,
    val name: String = "",
    val rec_reason: String = ""
) : BaseBean
