package app.chat.viewmodels

/**
 * Tells the server that the user opened the chat with otherUserId.
 */
suspend fun ConversationModel.viewChatSuspend(otherUserId: String) = service.viewChat(otherUserId)
