/*
 * A channel member with a fixed user id and no channel id.
 */
package app.party.chat

import io.agora.rtm.RtmChannelMember

class SystemRtmMember : RtmChannelMember() {
    override fun getChannelId(): String? {
        return null
    }

    override fun getUserId(): String {
        return "ofo"
    }
}
