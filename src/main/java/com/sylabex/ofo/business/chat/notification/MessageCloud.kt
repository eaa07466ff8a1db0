/*
 * Holds one message with a string id, optional picture, text and sender profile, plus a time and
 * an integer type.
 */
package com.sylabex.ofo.business.chat.notification

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class MessageCloud(
    val id: String,
    var pic: String?,
    var text: String?,
    var time: Long,

    var profile: UserInfo?,
    var type: Int
) : BaseBean
