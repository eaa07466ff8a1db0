package app.callback2

import app.hilt6.SuitGiftDialog
import app.party.playlist.MusicController
import com.sylabex.party.dialog.NotifyFollowView
import com.sylabex.party.mysterybox.BoxRainView
import party.vote.PartyVoteEditDialog
import quickmatch.QuickMatchNotificationDialog

/**
 * One delayed task for several callers; type picks the branch and target must be the class that branch casts to.
 */
class DispatchRunnable(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            18 -> {
                // The quick match card closes itself 30 s after it is shown.
                try {
                    (target as QuickMatchNotificationDialog).dismiss()
                } catch (e: Exception) {
                }
            }
            22 -> (target as NotifyFollowView).dismiss()
            23 -> {
                // The suit gift's video finished: the rights content follows it.
                val dialog = target as SuitGiftDialog
                dialog.showRightsContent()
                dialog.hasPendingAnimation = false
            }
            24 -> {
                // A track finished with nothing switched in: the next one follows the play mode
                // (0 single loop, 1 list loop, any other value shuffle).
                val controller = target as MusicController
                if (controller.isStopped) return
                when (controller.playState) {
                    0 -> controller.play(controller.lastMusic)
                    1 -> if (!controller.playNext()) controller.stop()
                    else -> controller.playRandom()
                }
            }
            25 -> BoxRainView.addRainDrop(target as BoxRainView)
            else -> {
                // A vote option was added: the list scrolls to its last row.
                val dialog = target as PartyVoteEditDialog
                val count = dialog.binding.rvOption.adapter?.itemCount ?: 0
                if (count > 0) dialog.binding.rvOption.smoothScrollToPosition(count - 1)
            }
        }
    }
}
