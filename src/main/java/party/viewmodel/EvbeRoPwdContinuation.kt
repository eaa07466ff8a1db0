package party.viewmodel

import com.sylabex.party.viewmodels.PartyLockRoomViewModel

class EvbeRoPwdContinuation(
    val lockViewModel: PartyLockRoomViewModel,
    val pwdParams: Map<String, String>
) : suspend () -> Any? {
    /**
     * Sends pwdParams unchanged, so the caller must build the map.
     */
    override suspend fun invoke(): Any? = lockViewModel.service.setPartyPassword(pwdParams)
}
