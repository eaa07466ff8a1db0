/*
 * Builds local "board_message" chat rows from the system member and adds them to the current party
 * session. A user or kick-name highlight is attached when one is given. Also resolves string
 * resources through whichever context is available.
 */
package app.party.chat

import android.content.Context
import app.party.PartyChatManager
import app.screens.MultiDispatchListener
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.SystemMessage

object SystemMessageSender {
    @JvmStatic
    fun sendSystemMessage(
        content: String,
        type: String,
        fromUser: UserInfo?,
        kickMarker: SystemMessage.MessageMarker?
    ) {
        // With no active session the message is silently dropped.
        val session = PartyChatManager.getInstance().session ?: return
        val chatMessage = ChatMessage("board_message")
        chatMessage.member = SystemRtmMember()
        val whatMsg = SystemMessage()
        whatMsg.message = content
        whatMsg.type = type
        whatMsg.fromUser = fromUser
        // The sender's nickname becomes a highlight whose "user_info" action carries the user
        // object.
        if (fromUser != null) {
            whatMsg.highlight = SystemMessage.HighlightBean()
            whatMsg.highlight.text = fromUser.nickname
            whatMsg.highlight.action = SystemMessage.HighlightBean.ActionBean()
            whatMsg.highlight.action.data = fromUser
            whatMsg.highlight.action.link = "user_info"
        }
        if (kickMarker != null) {
            // Without a kicked user, only the kick name is highlighted
            val listener = kickMarker as MultiDispatchListener
            val user = listener.callback as UserInfo?
            val kickName = listener.arguments as String
            // A kicked user who is present leaves the highlight untouched. A missing kicked user
            // replaces any fromUser highlight with the kick name alone.
            if (user == null) {
                val bean = SystemMessage.HighlightBean()
                bean.text = kickName
                whatMsg.highlight = bean
            }
        }
        chatMessage.what = whatMsg
        session.addMessage(chatMessage)
    }

    @JvmStatic
    fun getStringRes(id: Int, vararg args: Any?): String {
        // Prefers the current activity's context and falls back to the application context when no
        // activity is held.
        val context = ActivityHolder.getCurrentBaseActivity() as Context?
        return if (context != null) context.getString(id, *args) else OfoApp.AppHelper.getAppContext()
            .getString(id, *args)
    }
}
