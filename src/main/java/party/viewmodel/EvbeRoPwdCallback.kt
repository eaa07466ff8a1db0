package party.viewmodel

import com.sylabex.party.viewmodels.PartyLockRoomViewModel

/**
 * Success of the room password request (EvbeRoPwdContinuation): the room is now locked, so
 * lockSuccessData gets true. The response body is not read.
 */
class EvbeRoPwdCallback(private val lockViewModel: PartyLockRoomViewModel) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        lockViewModel.lockSuccessData.setValue(true)
    }
}
