/*
 * Turns a view click into one of five party-screen actions, picked by the integer given at
 * construction. Each branch gets what it needs from the clicked view's context or from shared
 * singletons: the config cache, the chat manager and the unread counter. So one listener instance
 * always does the same action. A type outside 0 to 4 matches no branch, and the click does
 * nothing.
 */
package app.party.dailytask

import android.content.Intent
import android.view.View
import analytics.GAEvent
import app.chat.ui.ConversationCleaner
import com.sylabex.ofo.business.chat.ConversationUnreadListActivity
import app.ui.DialogUtils
import com.sylabex.ofo.business.BasicWebBottomDialog
import app.route.DeepLinkBuilder
import app.route.navigate
import app.route.withString
import common.bundle.BundleUtils
import party.dialog.PartyMenuFragment
import app.config3.ConfigCache
import app.party.PartyChatManager
import com.sylabex.party.dailytask.DailyTaskDialog as DailyTasksDialog

/**
 * type picks the action: 0 daily tasks, 1 guide web dialog, 2 browser link, 3 fold the bomb game
 * board, 4 the unread list.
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
                // An unset config key gives an empty url, and the dialog still receives it.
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
                // The browser route carries the menu link for the public screen message entry as
                // its url argument.
                DeepLinkBuilder.buildUri("/browser")
                    .withString(
                        "url",
                        PartyMenuFragment.MenuLinks.getSkyDreamUrl("public_screen_message")
                    ).navigate(null)
            }

            // The safe call does nothing when the chat manager has no room helper.
            3 -> PartyChatManager.getInstance().roomHelper?.open(null, "fold_bomb_game_board")

            // The chat list's "view all unread": the unread cards.
            4 -> {
                val event = GAEvent("click")
                event.setPageName("chat_list")
                event.setPageElement("view_all_unread")
                // The unread total is read at click time and sent as a string parameter.
                event.putString("unread_msg_num", ConversationCleaner.totalUnread.toString())
                event.setCampaign("im")
                event.track2()
                val context = v.context
                context.startActivity(Intent(context, ConversationUnreadListActivity::class.java))
            }
        }
    }
}
