/*
 * Lets a subclass handle a room message only when a current room exists in EvbeRoCardHelper and
 * the sender is a room admin, the host or the "ofo" user. handle is final: it checks the sender,
 * logs the message type through write, then calls handleAdminMessage.
 */
package app.cardmsg

import android.text.TextUtils
import app.party.chat.RtmMessageWrapper
import app.evbero.cardvoice.EvbeRoCardHelper
import app.util3.write

abstract class BaseAdminMsgHandler : MsgHandler {
    final override fun handle(wrapper: RtmMessageWrapper) {
        // isAdminOnly looks only at the sender. So msgType is the first declared type when the
        // sender qualifies, and null when getMsgTypes is empty.
        val msgType = getMsgTypes().firstOrNull {
            isAdminOnly(wrapper, it)
        }
        if (msgType != null && EvbeRoCardHelper.currentRoom != null) {
            val tag = "CardBaseAdminMsgHandler"
            val message = "onReceiveMsg: ${wrapper.type}"
            val builder = StringBuilder()
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
                write(2, tag, text)
            }
            handleAdminMessage(wrapper)
        }
    }

    abstract fun handleAdminMessage(wrapper: RtmMessageWrapper)

    // The sender counts as admin if listed in the room's admins, is the room host or is the "ofo" user.
    private fun isAdminOnly(wrapper: RtmMessageWrapper, type: String): Boolean {
        val userId = wrapper.member.userId
        val adminIds = EvbeRoCardHelper.currentRoom?.admins
        if (adminIds != null && adminIds.contains(userId)) return true

        return TextUtils.equals(userId, EvbeRoCardHelper.currentRoom?.host?.virtual_uid)
                || "ofo".equals(userId, ignoreCase = true)
    }
}
