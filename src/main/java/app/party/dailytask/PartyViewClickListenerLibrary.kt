package app.party.dailytask

import android.view.View
import app.ui.DialogUtils
import app.party.PartyChatManager
import com.sylabex.party.dailytask.DailyTaskDialog as DailyTasksDialog

/**
 * The kinds of the R8 bin [PartyViewClickListener] that nothing in the tree constructs (0 daily
 * tasks, 3 bomb game board; the unread list is kind 4 of the bin); split off from it, stays out of
 * the build.
 */
class PartyViewClickListenerLibrary(
    @JvmField val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                DialogUtils.showDialogSafely(v.context, DailyTasksDialog())
            }

            3 -> PartyChatManager.getInstance().roomHelper?.open(null, "fold_bomb_game_board")
        }
    }
}
