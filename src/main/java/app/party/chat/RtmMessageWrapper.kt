package app.party.chat

import io.agora.rtm.RtmMessage
import party.chat2.UserInfoChannelMember

data class RtmMessageWrapper(
    val rtmMessage: RtmMessage,
    val type: String,
    val clientParams: Map<String, String>,
    val params: Map<String, Any?>,
    val member: UserInfoChannelMember
) {
    /**
     * With T erased, the cast cannot fail here; a wrong type fails where the caller uses the
     * value. A missing key gives null.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun <T> getRawData() = params["_raw_data_"] as? T
}
