/*
 * Turns a "send_gift_add_resource" payload into a system message listing the extra resources. The
 * message is sent once for each entry in receivers that is the current user, so the receiver list
 * decides how many times it goes out.
 */
package party.chat.handler

import app.iterators.ListBuilders
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import app.party.chat.SystemMessageSender
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.SendGiftAddResInfo
import java.lang.reflect.Type

class SendGiftResourceHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return ListBuilders.listOf("send_gift_add_resource")
    }

    override fun getPayloadType(): Type? {
        return SendGiftAddResInfo::class.java
    }

    override fun handleMessage(session: PartySession, msgWrapper: RtmMessageWrapper) {
        val sendGiftAddResInfo = msgWrapper.rawData as SendGiftAddResInfo? ?: return
        if (sendGiftAddResInfo.receivers.size > 0) {
            for (receiver in sendGiftAddResInfo.receivers) {
                if (LoginModel.isCurrentUser(receiver)) {
                    // The text is the reward header plus a space, then one line per resource as
                    // "type: name xN". For example, an entry with num 3 adds a newline and
                    // "<type>: <name> x3". An empty resource_list leaves only the header.
                    var sb = StringBuilder(
                        OfoApp.getAppContext()
                            .getString(R.string.party_recipient_additional_rewards)
                    ).append(" ")
                    for (resourceDic in sendGiftAddResInfo.resource_list) {
                        sb.append("\n")
                        sb.append(
                            resourceDic.resource_type_trans + ": " + resourceDic.resource_name + " x" + resourceDic.num
                        )
                    }

                    // Sent inside the receiver loop, so a current user listed twice gets the same
                    // text twice.
                    SystemMessageSender.sendSystemMessage(
                        sb.toString(),
                        "send_gift_add_resource",
                        null,
                        null
                    )
                }
            }
        }
    }
}
