package app.chat.viewmodels

/**
 * One gened id sent as a one-element batch.
 */
suspend fun ConversationModel.getUserInfoByGenIdSuspend(genedId: String) = userService4.getUserInfosByGenedIds(
    mapOf(Pair("gened_ids", listOf(genedId)))
)
