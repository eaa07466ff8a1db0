/*
 * Shares a web page with a party member as a chat message. invite sends the share request, then
 * marks the member invited, builds a WebShareMessage from data with response fields as fallbacks
 * and sends it to a group or private chat. data is lateinit and must be set before invite runs.
 */
package app.click

import androidx.lifecycle.MutableLiveData
import app.core2.TimeUtils
import app.network2.BaseViewModel
import party.PartyApi
import com.sylabex.multiple.web.H5ShareParams
import com.sylabex.ofo.business.chat.message.WebShareMessage
import com.sylabex.party.entity.InviteList
import com.sylabex.party.entity.PartyMember
import org.greenrobot.eventbus.EventBus
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import java.net.URLEncoder

class WebShareViewModel(val service: PartyApi) : BaseViewModel() {
    lateinit var data: H5ShareParams

    val inviteList = MutableLiveData<InviteList>()
    val invitedMember = MutableLiveData<PartyMember>() // member just invited, with its invite time set

    /** invite under the name the real-friends invite click calls. */
    fun inviteMember(member: PartyMember, isGroup: Boolean) = invite(member, isGroup)

    fun invite(member: PartyMember, isGroup: Boolean) {
        // Groups are addressed by virtual_uid and single users by user_id; a missing user_info or
        // id gives an empty string.
        val targetUserId = if (isGroup) member.user_info?.virtual_uid
            ?: "" else member.user_info?.user_id ?: ""
        launchWithResult({
            val map = mapOf(
                "target_user_id" to targetUserId,
                "banner_name" to (data.activity_type ?: "")
            )
            service.shareActivity(map)
        }, { info ->
            member.invite_time = TimeUtils.currentTime().toInt()
            // invite_time was set just above, so observers of invitedMember see the new time.
            invitedMember.setValue(member)
            // A group message goes to the group_id from the response, a private one to the
            // member's gened_id.
            val msgTargetId = if (isGroup) info.group_id else member.user_info.gened_id
            val jumpUrl = data.url ?: info.jump_url
            val message =
                WebShareMessage().apply {
                    // h5 links outside the app scheme are opened through the in-app browser route
                    jump_url =
                        if (data.jumpType == "h5" && !jumpUrl.startsWith("shareapp:", ignoreCase = true))
                            "shareapp://shareapp.example/browser?url=" + URLEncoder.encode(
                                jumpUrl, "UTF-8"
                            )
                        else jumpUrl
                }
            message.pic_url = data.pic ?: info.pic_id
            message.title = data.title
            message.text = data.text
            val msg = Message.obtain(
                msgTargetId,
                if (isGroup) Conversation.ConversationType.GROUP else Conversation.ConversationType.PRIVATE,
                message
            )
            RongIMClient.getInstance()
                .sendMessage(msg, null, null, ShareMessageCallback())
            // Posted right after sendMessage returns, not after delivery, since
            // ShareMessageCallback does nothing.
            EventBus.getDefault().post(ShareWebEvent())
        }, null)
    }
}
