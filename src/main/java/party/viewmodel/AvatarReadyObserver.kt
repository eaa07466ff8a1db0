/*
 * Callback that stores each avatar-ready result it receives in the home model's avatarReady
 * LiveData.
 */
package party.viewmodel

import com.sylabex.party.entity.AvatarReadyResult

class AvatarReadyObserver(private val model: PartyHomeModel) : Function1<AvatarReadyResult, Unit> {
    override fun invoke(p1: AvatarReadyResult) {
        model.avatarReady.setValue(p1)
    }
}
