package app.party.dailytask

import android.content.Intent
import android.view.View
import app.ui.DialogUtils
import com.sylabex.OfoApp
import com.sylabex.ofo.business.chat.ConversationUnreadListActivity
import app.chat.ui.UnreadMessages
import app.party.PartyChatManager
import unnamed.TrackUtils
import com.sylabex.party.dailytask.DailyTaskDialog as DailyTasksDialog

/**
 * The kinds of the R8 bin [PartyViewClickListener] that nothing in the tree constructs (0 daily
 * tasks, 3 bomb game board, else the unread list: ConversationUnreadListActivity, UnreadMessages and
 * TrackUtils are written nowhere); split off from it, stays out of the build.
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
            else -> {
                val event = TrackUtils.newEvent(
                    "click",
                    "page_name", "chat_list",
                    "page_element", "view_all_unread"
                )
                event.putNum(UnreadMessages.count, "unread_msg_num")
                event.putString("campaign", "im")
                event.send()
                // The application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is
                // needed to start the activity.
                val context = OfoApp.getContext()
                val intent = Intent(OfoApp.getContext(), ConversationUnreadListActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }
}
