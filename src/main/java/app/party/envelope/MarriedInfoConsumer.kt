/*
 * Publishes a loaded lover home's married info into the view model's LiveData, which needs the
 * main thread.
 */
package app.party.envelope

import com.sylabex.party.lover.LoverHomeInfo

class MarriedInfoConsumer(private val viewModel: PartyMicLoverViewModel) : (LoverHomeInfo) -> Unit {
    override fun invoke(homeInfo: LoverHomeInfo) {
        viewModel.marriedInfo.setValue(homeInfo.married_info)
    }
}
