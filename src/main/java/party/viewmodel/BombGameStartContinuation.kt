/*
 * Suspend function object that, when invoked, asks the view model's service to start the
 * bomb-number game with the stored party id, number and game time.
 */
package party.viewmodel

import party.viewmodel.PartyLiveDataHolder as BombNumberViewModel

class BombGameStartContinuation(
    val viewModel: BombNumberViewModel,
    val partyId: String,
    val bombNumber: Int,
    val gameTime: Int
) : suspend () -> Any? {
    /**
     * The trailing continuation argument is discarded, so this builds the same object as the
     * primary constructor.
     */
    constructor(viewModel: BombNumberViewModel, partyId: String, bombNumber: Int, gameTime: Int, continuation: Any?) : this(viewModel, partyId, bombNumber, gameTime)

    override suspend fun invoke(): Any? = viewModel.service.startBombNumberGame(partyId, bombNumber, gameTime)
}
