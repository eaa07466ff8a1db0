/*
 * Gates the emoji button of a conversation screen. While the fragment's disable-input tip is
 * visible or a friend request has been sent, the tap only shows a toast. Otherwise a click event
 * is tracked, the wrapped listener runs and both add-or-send views become visible.
 */
package app.chat.ui

import android.view.View
import analytics.GAEvent
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.OfoConversationFragment
import app.ui2.ImageUrlUtils
import app.ui2.isVisible

//需要确认是否是好友才能发消息
class EmojiClickListener(val fragment: OfoConversationFragment, val clickListener: View.OnClickListener?, val addOrSendView: View?, val inputPanelAddOrSendView: View): View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.disableInputTip?.isVisible() == true
            || fragment.friendRequestSent) ImageUrlUtils.showMessage(
                OfoApp.appContext.getString(R.string.the_other_person_is_not_your_friend_yet), 0, 7
            )
        else {
            GAEvent("click").apply {
                putString("page_name", "im")
                putString("page_element", "emoji")
                putString("campaign", "social")
                track2()
            }
            clickListener?.onClick(v)
            // addOrSendView is nullable in the constructor but asserted here, so callers must pass
            // a non-null view for clicks that pass the gate.
            addOrSendView!!.visibility = View.VISIBLE
            inputPanelAddOrSendView.visibility = View.VISIBLE
        }
    }
}
