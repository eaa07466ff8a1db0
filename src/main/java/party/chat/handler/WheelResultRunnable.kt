package party.chat.handler

import app.party.PartySession
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.message.handler.RandomWheelResultInfo

/**
 * Adds the random wheel's result to the room's chat once the wheel has stopped turning; nothing
 * is added when the room was left meanwhile.
 */
class WheelResultRunnable(
    private val session: PartySession,
    private val info: RandomWheelResultInfo
) : Runnable {
    override fun run() {
        if (session.left) return
        session.addMessage(ChatMessage("wheel_result").apply { what = info })
    }
}
