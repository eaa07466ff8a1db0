package party.viewmodel

import com.sylabex.party.entity.EvbeRo

class EvbeRoUpdater(private val viewModel: PartyHomeModel) : (EvbeRo) -> Unit {
    override fun invoke(info: EvbeRo) {
        viewModel.currentParty.k(info)
        // Runs after currentParty is set, pairing the same room with false.
        viewModel.ownPartyState.k(info to false)
    }
}
