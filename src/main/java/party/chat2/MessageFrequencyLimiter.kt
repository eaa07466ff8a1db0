package party.chat2

import java.util.LinkedList

/**
 * Send times (ms) of the party text messages inside the current frequency window, oldest first; the
 * send click prunes the old ones and refuses a send once frequency_control_msg_count remain.
 */
class MessageFrequencyLimiter {
    val sendTimes = LinkedList<Long>()

    companion object {
        val instance by lazy { MessageFrequencyLimiter() }
    }
}
