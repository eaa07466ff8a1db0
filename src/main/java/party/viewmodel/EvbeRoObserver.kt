package party.viewmodel

import com.sylabex.party.entity.EvbeRo

class EvbeRoObserver(
    private val model: PartyMemberGroupViewModel
) : Function1<EvbeRo, Unit> {
    /**
     * Each room replaces the stored evbeRo value, with no merging or comparison.
     */
    override fun invoke(room: EvbeRo) {
        this.model.evbeRo.value = room
    }
}
