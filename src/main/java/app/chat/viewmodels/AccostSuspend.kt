package app.chat.viewmodels

/**
 * 打招呼
 */
suspend fun ConversationModel.accostSuspend(toUserId: String, greetingText: String) = userService4.accost(
    mapOf(
        Pair("other_user_id", toUserId),
        Pair("accost_msg", greetingText)
    )
)
