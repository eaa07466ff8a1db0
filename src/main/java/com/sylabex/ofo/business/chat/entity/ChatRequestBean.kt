/*
 * Describes one chat conversation as a plain bean; every field has a default, so it can be built
 * with no arguments.
 */
package com.sylabex.ofo.business.chat.entity

import com.sylabex.core.platform.BaseBean
import io.rong.imlib.model.Conversation

class ChatRequestBean(
    var title: String = "",
    var gened_id: String = "",
    var user_id: String = "",
    var latestMessage: String = "",
    var latestMessageSentTime: Long = 0,
    var portraitUrl: String = "",
    var unreadMessageCount: Int = 0,
    var conversationType: Conversation.ConversationType = Conversation.ConversationType.PRIVATE
) : BaseBean
