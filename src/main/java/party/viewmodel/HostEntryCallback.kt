package party.viewmodel

import com.sylabex.party.entity.HostEntryInfo

/**
 * Callback that publishes the received host entry info to the user detail model's hostEntry.
 */
class HostEntryCallback(private val userDetailModel: PartyUserDetailModel) : (HostEntryInfo) -> Unit {
    override fun invoke(result: HostEntryInfo) {
        userDetailModel.hostEntry.setValue(result)
    }
}
