package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * 标题: ReplaceInfo
 */
data class ReplaceInfo(
    var content: String,
    var index: List<Int>,
    var routeType: String,
    var user_info: UserInfo?,
) : BaseBean
