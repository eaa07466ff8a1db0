/*
 * Suspends while the home model's service fetches the avatar list.
 */
package party.viewmodel

internal class AvatarListLoader(
    private val model: PartyHomeModel,
) {
    suspend fun load(): Any = model.service.getAvatarList()
}
