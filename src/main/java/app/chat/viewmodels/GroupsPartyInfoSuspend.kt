/*
 * Asks service for party info on the single group groupId with source "chat"; linkedMapOf keeps
 * the keys in that order.
 */
package app.chat.viewmodels

suspend fun ConversationModel.groupsPartyInfoSuspend(groupId: String?) = service.getGroupsPartyInfo(
    linkedMapOf(
        Pair("group_ids", listOf(groupId)),
        Pair("source",  "chat")
    )
)
