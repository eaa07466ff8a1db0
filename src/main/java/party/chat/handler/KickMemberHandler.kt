/*
 * Handles a kick message, whose client parameters name the kicked user and say whether they were
 * removed from the room or only taken off the mic. It posts a system chat line and, for managers,
 * a tip naming the operator. On the kicked user's own client it also releases the session timer,
 * changes the RTC state if they are on the mic and, on full removal, shows the kicked dialog. Only
 * admin, host or official senders reach this point, through PartyMessageHandler.
 */
package party.chat.handler

import android.text.TextUtils
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import app.party.chat.SystemMessageSender
import app.screens.MultiDispatchListener
import app.util3.JsonUtils
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import java.lang.reflect.Type
import party.ui.PartyBeKickedDialog

class KickMemberHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> = listOf("party_chat_kick_member")
    override fun getPayloadType(): Type? = null
    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        val clientParams = wrapper.clientParams
        // A missing kick_out value gives false, so the message is treated as off-mic only.
        val isRemove = clientParams["kick_out"].toBoolean()
        val name = clientParams["kick_name"] ?: ""
        val userId = clientParams["kick_id"] ?: ""

        // Null when kick_info is absent, and the system message and its listener then get a null
        // user.
        val userInfo = if (clientParams.containsKey("kick_info")) {
            JsonUtils.GSON.fromJson(clientParams["kick_info"], UserInfo::class.java)
        } else {
            null
        }
        if (LoginModel.isCurrentUser(userId)) {
            if (session.timer != null) {
                session.timer!!.release()
            }
        }
        SystemMessageSender.sendSystemMessage(
            if (isRemove) SystemMessageSender.getStringRes(R.string.party_kicked_member_message, name)
            else SystemMessageSender.getStringRes(R.string.party_kicked_member_off_mic, name),
            "party_chat_kick_member", userInfo, MultiDispatchListener(7, userInfo, name)
        )
        // Managers also see who did the kick, taken from the sender of the message.
        if (session.isManager) {
            val from = wrapper.member.userInfo
            if (from != null) {
                SystemMessageSender.sendSystemMessage(
                    SystemMessageSender.getStringRes(R.string.party_operator_tip, from.nickname),
                    "party_operator_tip", from, null
                )
            }
        }
        // This "name" parameter names the operator, while kick_name names the kicked user.
        val operator = clientParams["name"]

        // Only the kicked user's own client leaves the mic or shows the dialog.
        if (TextUtils.equals(userId, LoginModel.getCurrentUser().virtual_uid)) {
            if (session.isSelfOnMic) {
                session.rtc.setState(2)
            }
            if (isRemove) {
                PartyBeKickedDialog.show(ActivityHolder.getCurrentBaseActivity(), operator)
            }
        }
    }
}
