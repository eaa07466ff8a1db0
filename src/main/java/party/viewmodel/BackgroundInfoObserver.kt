/*
 * Stores the captured background in the owner's backgroundInfo whenever invoked, ignoring its
 * argument.
 */
package party.viewmodel

import com.sylabex.party.entity.BackgroundInfo

class BackgroundInfoObserver(val owner: RoomEnterModel, val info: BackgroundInfo) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        owner.backgroundInfo.setValue(info)
    }
}
