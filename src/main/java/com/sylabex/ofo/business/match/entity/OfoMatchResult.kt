/*
 * Match result passed as the "result" extra; match_type picks voice or instant, and channel_id
 * names the group conversation.
 */
package com.sylabex.ofo.business.match.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class OfoMatchResult(
    val channel_id: String,
    val channel_type: String,
    val match_type: String,
    var other_user_info: UserInfo,
    var token: String?,
    var record_id: String?,
    var expire_ts: Long
) : BaseBean
