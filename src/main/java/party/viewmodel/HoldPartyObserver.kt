/*
 * Publishes each received hold-party info into the view model's holdPartyInfo.
 */
package party.viewmodel

import com.sylabex.party.entity.HoldPartyInfo

class HoldPartyObserver(val viewModel: PartyUserModel) : Function1<HoldPartyInfo, Unit> {
    override fun invoke(it: HoldPartyInfo) {
        viewModel.holdPartyInfo.setValue(it)
    }
}
