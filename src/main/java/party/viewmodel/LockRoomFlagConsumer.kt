/*
 * Callback that posts each received Boolean into the lock view model's feeStatus LiveData.
 */
package party.viewmodel

import com.sylabex.party.viewmodels.PartyLockRoomViewModel

class LockRoomFlagConsumer(
    val lockViewModel: PartyLockRoomViewModel
) : (Boolean) -> Unit {
    override fun invoke(shouldLock: Boolean) {
        lockViewModel.feeStatus.postValue(shouldLock)
    }
}
