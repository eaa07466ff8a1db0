/*
 * Suspends while the admin model's service fetches the background dress-up resources bag for
 * currentId.
 */
package party.viewmodel

import com.sylabex.party.viewmodels.PartyAdminModel

internal class ResourcesBackgroundLoader(
    private val owner: PartyAdminModel,
    private val currentId: String,
) {
    suspend fun load(): Any = owner.service.getDressupResourcesBag("background", currentId)
}
