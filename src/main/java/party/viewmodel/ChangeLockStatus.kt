/*
 * Suspending call that asks the lock-room model's service to set one room's lock status, which is
 * passed through unchanged.
 */
package party.viewmodel

import com.sylabex.party.viewmodels.PartyLockRoomViewModel

class ChangeLockStatus(private val model: PartyLockRoomViewModel, private val roomId: String, private val lockStatus: Int) {
    suspend operator fun invoke() = model.service.changeLockStatus(roomId, lockStatus)
}
