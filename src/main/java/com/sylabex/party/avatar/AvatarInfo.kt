package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

/**
 * Every field is non-null and has no default.
 */
data class AvatarInfo(
    val avatar_type: Int/*头像类型*/, val fileid: String/*头像 fileid*/, val expire_ts: Long/*到期时间*/
) : BaseBean
