/*
 * Suspendable call that asks the holder's service to end the bomb-number game with the stored id.
 */
package party.viewmodel

import party.viewmodel.PartyLiveDataHolder as BombNumberViewModel

class BombNumberStopGame(
    private val viewModel: BombNumberViewModel,
    private val gameId: String
) : suspend () -> BaseResult<Any> {
    /**
     * Ignores its third argument and delegates to the primary constructor.
     */
    constructor(viewModel: BombNumberViewModel, gameId: String, continuation: Any?) : this(viewModel, gameId)


    override suspend fun invoke(): BaseResult<Any> {
        return viewModel.service.endBombNumberGame(gameId)
    }
}
