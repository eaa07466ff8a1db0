/*
 * Puts each recommended-party list it receives into the user model's recommendedParties holder
 * through setValue.
 */
package party.viewmodel

import com.sylabex.party.entity.PartyRecListInfo

class RecListInfoConsumer(partyUserModel: PartyUserModel) : Function1<PartyRecListInfo, Unit> {
    @Suppress("warnings")
    private val `$model`: PartyUserModel = partyUserModel
    override operator fun invoke(partyRecListInfo: PartyRecListInfo) {
        `$model`.recommendedParties.setValue(partyRecListInfo)
    }
}
