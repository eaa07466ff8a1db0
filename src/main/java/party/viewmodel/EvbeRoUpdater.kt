/*
 * Stores received party info as the current party and publishes it paired with false as own-party
 * state.
 */
package party.viewmodel

import com.sylabex.party.entity.EvbeRo

class EvbeRoUpdater(private val viewModel: PartyHomeModel) : (EvbeRo) -> Unit {
    override fun invoke(info: EvbeRo) {
        viewModel.currentParty.setValue(info)
        viewModel.ownPartyState.setValue(info to false)
    }
}
