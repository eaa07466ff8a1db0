/*
 * Suspends while the user model's service fetches the group ID for userId.
 */
package party.viewmodel

internal class GroupIdLoader(
    private val model: PartyUserModel,
    private val userId: String,
) {
    suspend fun load(): Any = model.service.getGroupId(userId)
}
