package party.viewmodel

/**
 * seat is a Long here, while ContinueBombGame takes its seat as an Int.
 */
class TimerAction(private val model: PartyChatModel, private val roomId: String, private val number: Int, private val seat: Long) {
    constructor(model: PartyChatModel, roomId: String, number: Int, seat: Long, continuation: Any?) : this(model, roomId, number, seat)

    suspend operator fun invoke() = model.service.updateTimer(roomId, number, seat)
}
