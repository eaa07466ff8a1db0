package app.party.dailytask

import android.content.Intent
import android.view.View
import app.ui.DialogUtils
import com.sylabex.OfoApp
import com.sylabex.ofo.business.BasicWebBottomDialog
import com.sylabex.ofo.business.chat.ConversationUnreadListActivity
import app.route.DeepLinkBuilder
import app.chat.ui.UnreadMessages
import app.party.PartyChatManager
import common.bundle.BundleUtils
import unnamed.TrackUtils
import party.dialog.PartyMenuFragment
import app.config3.ConfigCache
import com.sylabex.party.dailytask.DailyTaskDialog as DailyTasksDialog

/**
 * type picks the action: 0 daily tasks, 1 guide web dialog, 2 browser link, 3 game board, any
 * other value the unread list.
 */
class PartyViewClickListener(
    @JvmField val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                DialogUtils.showDialogSafely(v.context, DailyTasksDialog())
            }

            1 -> {
                val context = v.context
                // With the key absent the dialog gets an empty url.
                val url = ConfigCache.getString("cp_guide_qa_url", "")
                val dialog = BasicWebBottomDialog()
                dialog.arguments = BundleUtils.bundleOf(
                    "url" to url,
                    "h5_height" to "",
                    "full_screen" to true
                )
                DialogUtils.showDialogSafely(context, dialog)
            }

            2 -> {
                DeepLinkBuilder.buildUri("/browser")
                    .c(
                        "url",
                        PartyMenuFragment.MenuLinks.getSkyDreamUrl("public_screen_message")
                    ).g(null)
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
