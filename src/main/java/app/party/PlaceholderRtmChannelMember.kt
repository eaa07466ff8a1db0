/*
 * RtmChannelMember whose getters return fixed constant ids rather than real channel data.
 */
package app.party

import io.agora.rtm.RtmChannelMember

class PlaceholderRtmChannelMember : RtmChannelMember() {
    override fun getChannelId(): String {
        return ""
    }

    override fun getUserId(): String {
        return "sample_user"
    }
}
