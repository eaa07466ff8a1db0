/*
 * Handles two conversation-screen clicks chosen by type. Type 0 warns that the peer is not yet a
 * friend when the input block view shows or a friend request was already sent. Any other type
 * sends a quick-match greeting to the fragment's target: it removes the peer's gened_id from the
 * blacklist, sends through IMCenter with QuickMatchSendCallback, hides the start button and logs a
 * click.
 */
package app.chat.ui

import android.view.View
import app.dispatch2.ToastUtils
import common.ViewUtils
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.OfoConversationFragment
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchStartMessage
import analytics.GAEvent
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class QuickMatchClickListener(val fragment: OfoConversationFragment, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {// 对方不是你的好友提示
                val inputBlockView = fragment.inputBlockView
                // && binds tighter than ||, so friendRequestSent alone shows the toast even when
                // inputBlockView is null.
                if (inputBlockView != null && ViewUtils.isVisible(inputBlockView) || fragment.friendRequestSent) {
                    ToastUtils.showToast(
                        OfoApp.getAppContext().getString(R.string.the_other_person_is_not_your_friend_yet),
                        0,
                        7
                    )
                }
            }

       else -> {
           val content = OfoApp.getAppContext().getString(R.string.i_like_you_very_much_can_you_chat_with_me)
           val msg = Message.obtain(
               fragment.targetId,
               fragment.conversationType,
               QuickMatchStartMessage(content)
           ).apply {
               setExtra("is_model")
           }
           val activity = fragment.activity
           val userInfo = (activity as? OfoConversationActivity)?.userInfo
           RongIMClient.getInstance().removeFromBlacklist(userInfo?.gened_id, null)
           IMCenter.getInstance().sendMessage(msg, content, content, QuickMatchSendCallback(fragment))
           // Hiding the start button right after sending keeps this view from sending the greeting
           // a second time.
           fragment.quickReplyBinding?.startQuickMatch?.visibility = View.GONE


           GAEvent("click").apply {
               putString("page_name", "im")
               putString("page_element", "quick_match_accost")
               putString("other_user_id", (fragment.activity as? OfoConversationActivity)?.userInfo?.user_id)
               putString("campaign", "social")
           }.track2()
       }
        }

    }
}
