/*
 * Ignores its argument and sets the admin model's roomMode to the index fixed at construction.
 */
package party.viewmodel

import com.sylabex.party.viewmodels.PartyAdminModel

internal class IndexSelectHandler(
    private val owner: PartyAdminModel,
    private val index: Int,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        owner.roomMode.value = index
    }
}
