/*
 * Wraps an optional RTM channel member together with its UserInfo, and returns an empty string for
 * the user and channel ids when no member is wrapped.
 */
package party.chat2

import com.sylabex.ofo.business.login.entity.UserInfo
import io.agora.rtm.RtmChannelMember

class UserInfoChannelMember(private val rtmMember: RtmChannelMember?, val userInfo: UserInfo?) : RtmChannelMember() {

	override fun getUserId(): String {
		return rtmMember?.userId ?: ""
	}

	override fun getChannelId(): String {
		return rtmMember?.channelId ?: ""
	}

}
