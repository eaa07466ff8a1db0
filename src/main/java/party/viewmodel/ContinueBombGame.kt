/*
 * Suspending call that passes room, number, round and seat straight to the service's
 * continueBombNumberGame and returns its result.
 */
package party.viewmodel

import party.viewmodel.PartyLiveDataHolder as BombNumberViewModel

class ContinueBombGame(private val model: BombNumberViewModel, private val roomId: String, private val number: Int, private val round: Int, private val seat: Int) {
    /**
     * The extra trailing argument is ignored, so this builds the same object as the primary
     * constructor.
     */
    constructor(model: BombNumberViewModel, roomId: String, number: Int, round: Int, seat: Int, continuation: Any?) : this(model, roomId, number, round, seat)

    suspend operator fun invoke() = model.service.continueBombNumberGame(roomId, number, round, seat)
}
