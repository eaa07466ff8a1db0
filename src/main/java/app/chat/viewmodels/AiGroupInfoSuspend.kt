/*
 * Asks userService4 for info on the single group groupId, tagged with source "chat"; a null id
 * goes into the list as null.
 */
package app.chat.viewmodels

suspend fun ConversationModel.aiGroupInfoSuspend(groupId: String?) = userService4.getGroupsInfo(
    mapOf(
        Pair("group_ids", listOf(groupId)),
        Pair("source", "chat")
    )
)
