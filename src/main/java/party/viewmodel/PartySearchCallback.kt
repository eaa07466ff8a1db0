/*
 * Stores the search info in the home model's searchInfo through setValue rather than postValue.
 */
package party.viewmodel

import com.sylabex.party.entity.PartySearchInfo

class PartySearchCallback(private val model: PartyHomeModel) : (PartySearchInfo) -> Unit {
    override fun invoke(info: PartySearchInfo) {
        this.model.searchInfo.setValue(info)
    }
}
