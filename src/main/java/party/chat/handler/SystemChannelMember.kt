/*
 * Presents an RTM channel member whose user id is always "ofo" and whose channel id is null.
 */
package party.chat.handler

import io.agora.rtm.RtmChannelMember

class SystemChannelMember : RtmChannelMember() {
    override fun getUserId(): String {
        return "ofo"
    }

    override fun getChannelId(): String? {
        return null
    }
}
