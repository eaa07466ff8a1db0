package com.sylabex.ofo.business.match.entity

import com.sylabex.core.platform.BaseBean

/**
 * Property names are the JSON keys that MatchMessageContent reads and writes.
 */
data class MatchMessage(
    val record_id: String,
    val request_id: String,
    val type: String,
    val from_v_uid: String?,
    val to_v_uid: String?,
    var is_friend: Boolean = false,
) : BaseBean
{
    /** is_friend in the call form the match screens use. */
    @JvmName("isFriendValue") fun is_friend(): Boolean = is_friend
}
