/*
 * Posts each list it receives unchanged into the admin model's listData.
 */
package party.viewmodel

import com.sylabex.party.viewmodels.PartyAdminModel

class ListUpdateCallback(private val model: PartyAdminModel) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        model.listData.postValue(list)
    }
}
