/*
 * Processes the enter_user_info payload that arrives when a member joins; params["data"] is turned
 * into a string and parsed into MemberEnterModel. Listeners hear of the entry when user info is
 * present. The entering user gets an upcoming activity card, and a resource pack tip is added when
 * flagged. A non-empty npc_preamble is sent as a message for the entering user. Any exception is
 * printed and logged, not rethrown.
 */
package party.chat.handler

import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import app.util3.JsonUtils
import app.util3.logMessage
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.message.handler.MemberEnterModel
import java.lang.reflect.Type

class MemberEnterHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> = listOf("enter_user_info")

    override fun getPayloadType(): Type? = null

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        val type = wrapper.type
        // The type is checked again, although getTypes lists only this one.
        if (!listOf("enter_user_info").contains(type)) {
            return
        }
        try {
            val objId = wrapper.params["data"] ?: return
            val enterJsonObj = objId.toString()
            val enter = JsonUtils.GSON.fromJson(enterJsonObj, MemberEnterModel::class.java)
            if (enter.user_info != null) {
                for (listener in session.listeners) {
                    listener.onMemberEnter(enter)
                }
            }
            // The activity card is added only on the entering user's own client.
            if (enter.upcoming_activity?.activity_info != null && LoginModel.isCurrentUser(enter.user_info?.virtual_uid)) {
                val chatMessage = ChatMessage("create_activity").apply {
                    what = enter.upcoming_activity
                }
                session.addMessage(chatMessage)
            }
            if (enter.resource_package_notify == true) {
                session.addMessage(ChatMessage("party_res_pack_tip"))
            }
            // The preamble is sent even when user_info is null.
            if (!enter.npc_preamble.isNullOrEmpty()) {
                session.sendMessage(enter.user_info, enter.npc_preamble)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logMessage(MemberEnterHandler::class.java.simpleName, e.stackTraceToString());
        }
    }
}
