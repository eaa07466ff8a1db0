/*
 * Extends the IM library's Conversation so the reported sent time comes from the settable
 * lastSentTime field.
 */
package com.sylabex.ofo.business.chat.core

import io.rong.imlib.model.Conversation

class CustomConversation(type: Conversation.ConversationType, id: String) : Conversation() {
    public var lastSentTime: Long = 0
    public var isFlag = false
    /**
     * Returns lastSentTime, which stays 0 until a caller sets it.
     */
    override fun getSentTime(): Long {
        return lastSentTime
    }

    init {
        conversationType = type
        targetId = id
    }
}
