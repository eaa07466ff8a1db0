package party.viewmodel

/**
 * seat is a Long here, while ContinueBombGame takes its seat as an Int.
 */
class TimerAction(private val model: PartyChatModel, private val roomId: String, private val number: Int, private val seat: Long) {
    suspend operator fun invoke() = model.service.updateTimer(roomId, number, seat)
}
