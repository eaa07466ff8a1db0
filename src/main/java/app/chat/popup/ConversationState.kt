/*
 * Mutable holder pairing a conversation with a selection flag and a position.
 */
package app.chat.popup

import io.rong.imlib.model.Conversation

class ConversationState {
    var selected = false
    var position = 0
    var conversation = Conversation()
}
