/*
 * Asks the holder's service to try starting the bomb number game for one room, returning the
 * call's raw result.
 */
package party.viewmodel

import party.viewmodel.PartyLiveDataHolder as BombNumberViewModel

class BombNumberStartGame(
    val vm: BombNumberViewModel,
    val roomId: String
) {
    constructor(vm: BombNumberViewModel, roomId: String, continuation: Any?) : this(vm, roomId)


    suspend fun invoke() : Any? {
        return vm.service.tryStartBombNumberGame(roomId)
    }
}
