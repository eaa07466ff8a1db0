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
    /** The decoded payload, or null when the key is missing; callers cast it to their type. */
    fun getRawData(): Any? = params["_raw_data_"]

    /** The client params, under the name the chat rows read them by. */
    val extras: Map<String, String> get() = clientParams

    val rawData: Any?
        @JvmName("rawDataValue") get() = params["_raw_data_"]
}
