/*
 * Suspending call that sends the held group ids under the group_ids key to the user service.
 */
package party.viewmodel

class AiGroupInfoFetch(private val userModel: PartyUserModel, private val groupIds: List<String>) {
    suspend operator fun invoke(): Any {
        val params = mapOf(
            "group_ids" to groupIds,
        )
        return userModel.userService.getGroupsInfo(params)
    }
}
