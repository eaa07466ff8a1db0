/*
 * Holds a poll's name, id, user and two timestamps, and every field is nullable.
 */
package com.sylabex.party.message.handler

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class VoteInfo(
    val poll_name: String?,
    val poll_id: String?,
    val user_info: UserInfo?,
    val end_ts: Long?,
    val now: Long?,
) : BaseBean
