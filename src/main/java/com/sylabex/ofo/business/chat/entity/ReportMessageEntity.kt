/*
 * Data bean of one message's content, ids, sender and sent time; every field has a default.
 */
package com.sylabex.ofo.business.chat.entity

import com.sylabex.core.platform.BaseBean

data class ReportMessageEntity(
    var content: String = "",
    var messageId: Int = 0,
    var objectName: String = "",
    var senderUserId: String = "",
    var sentTime: Long = 0,
    var uid: String = ""
) : BaseBean
