/*
 * A Runnable that picks one of three tasks by kind: refreshing a music float window's info,
 * routing an RTM message to its registered handler, or ending a treasure box board's animation and
 * starting its next event. The payload's type must match kind, or the cast throws
 * ClassCastException, and any other kind does nothing.
 */
package party.music.dialog

import android.view.View
import app.cardmsg.MsgHandlerRegistry
import app.party.chat.RtmMessageWrapper
import app.evbero.cardvoice.EvbeRoCardHelper
import app.util3.logMessage
import com.sylabex.party.template.board.TreasureBoxBoard

class DispatchRunnable(
    val payload: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (payload as MusicPlayFloatWindow).updateMusicInfo()
            }
            1 -> {
                val obj = payload as RtmMessageWrapper
                try {
                    // A message type with no registered handler is skipped without a log, while
                    // exceptions from a handler are caught and logged.
                    val messageHandler = MsgHandlerRegistry.handlersByType[obj.type]
                    messageHandler?.handle(obj)
                } catch (e: Exception) {
                    // The flag is read but its value is not used
                    EvbeRoCardHelper.isAudioEnabled
                    logMessage("EvbeRoCardHelper", "onMessageReceived: error: $e")
                }
            }
            2 -> {
                val dialog = (payload as TreasureBoxBoard)
                val binding = dialog.binding ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                val animationView = binding.vapAnimationView
                animationView.visibility = View.GONE
                dialog.isPlaying = false
                dialog.playNextEvent()
            }
        }
    }
}
