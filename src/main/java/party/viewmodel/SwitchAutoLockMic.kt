package party.viewmodel

class SwitchAutoLockMic(
    private val model: PartyChatModel,
    private val roomId: String,
    private val autoLock: Boolean
) {
    constructor(model: PartyChatModel, roomId: String, autoLock: Boolean, continuation: Any?) : this(model, roomId, autoLock)

    /**
     * The service takes the flag as a string: true sends "1" and false sends "0".
     */
    suspend operator fun invoke() = model.service.changeAutoLock(roomId, if (autoLock) "1" else "0")
}
