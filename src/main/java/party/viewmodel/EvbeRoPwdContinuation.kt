/*
 * Suspend lambda that sends the given password parameters to the lock view model's service to set
 * the party password.
 */
package party.viewmodel

import com.sylabex.party.viewmodels.PartyLockRoomViewModel

class EvbeRoPwdContinuation(
    val lockViewModel: PartyLockRoomViewModel,
    val pwdParams: Map<String, String>
) : suspend () -> Any? {
    /**
     * The continuation argument is ignored.
     */
    constructor(lockViewModel: PartyLockRoomViewModel, pwdParams: Map<String, String>, continuation: Any?) : this(lockViewModel, pwdParams)

    override suspend fun invoke(): Any? = lockViewModel.service.setPartyPassword(pwdParams)
}
