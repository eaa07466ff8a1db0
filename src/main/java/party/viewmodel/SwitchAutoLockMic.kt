/*
 * Suspending function object that asks the chat model's service to switch automatic mic locking
 * for one room.
 */
package party.viewmodel

import com.sylabex.ofo.network.IResult

class SwitchAutoLockMic(
    private val model: PartyChatModel,
    private val roomId: String,
    private val autoLock: Boolean
) : suspend () -> IResult<Any> {
    constructor(model: PartyChatModel, roomId: String, autoLock: Boolean, continuation: Any?) : this(model, roomId, autoLock)

    /**
     * The flag is sent as a string, so true becomes "1" and false becomes "0".
     */
    override suspend operator fun invoke() = model.service.changeAutoLock(roomId, if (autoLock) "1" else "0")
}
