/*
 * Handles mic invitations and replies to them. It implements MessageHandler directly, so the
 * sender is not checked. An invite opens BeInvitedDialog, but only when the party chat screen is
 * in front, and passes the inviter, the receiver and any seat replacement info. A reply removes
 * the replying member from the session's invite records and posts a FlagHolder to EventBus. It
 * also updates a refusal counter for that user in ProfileCache, which is cleared on acceptance,
 * and shows a toast on refusal.
 */
package party.chat.handler

import android.os.Bundle
import android.text.TextUtils
import app.dispatch2.ToastUtils
import app.party.FlagHolder
import app.party.PartySession
import app.party.chat.MessageHandler
import app.party.chat.RtmMessageWrapper
import app.party.chat.SystemMessageSender
import app.ui.LiteEyeUtils
import app.util3.JsonUtils
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.entity.ReplaceMicInfo
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.Type
import party.chat2.ProfileCache
import party.ui.BeInvitedDialog

class PartyInviteJoinHandler : MessageHandler {

    override fun getTypes(): List<String> = listOf("party_chat_invite_member", "party_chat_receive_join")

    override fun getPayloadType(): Type? = null

    override fun handle(session: PartySession, wrapper: RtmMessageWrapper) {
        val type = wrapper.type
        val member = wrapper.member
        val clientParams = wrapper.clientParams
        if (TextUtils.equals(type, "party_chat_invite_member")) {
            val sender = clientParams["from"]
            val receiver = member.userId
            val replace = clientParams["replace"]
            var replaceMicInfo: ReplaceMicInfo? = null
            // Replacement info is parsed only when the replace parameter is not empty.
            if (!TextUtils.isEmpty(replace)) {
                replaceMicInfo = JsonUtils.GSON.fromJson(replace, ReplaceMicInfo::class.java)
            }
            // Invites that arrive while another screen is in front are dropped.
            if (ActivityHolder.getCurrentBaseActivity() is PartyChatActivity) {
                val activity = ActivityHolder.getCurrentBaseActivity()
                val dialog = BeInvitedDialog()
                val bundle = Bundle()
                bundle.putString("from", sender)
                bundle.putString("id", receiver)
                if (replaceMicInfo != null) {
                    bundle.putSerializable("replace", replaceMicInfo)
                }
                dialog.arguments = bundle
                LiteEyeUtils.showDialogSafely(activity, dialog)
            }
        } else {
            // A missing receive value counts as a refusal.
            val receive = clientParams["receive"].toBoolean()
            val receiver = clientParams["from"]
            val str = clientParams["index"]
            var idx = -1
            if (!TextUtils.isEmpty(str)) {
                // A non-numeric index makes toInt throw, and nothing here catches it.
                idx = str!!.toInt()
            }
            val sender = member.userId
            val recordMap = session.inviteRecords
            // With a known seat index, the sender is removed only from that seat's set. With index
            // -1, they are removed from every set: a member invited to seats 2 and 5 who replies
            // without an index is cleared from both. Any other unknown index changes nothing.
            if (recordMap.containsKey(idx)) {
                val set = recordMap[idx]
                set!!.remove(sender)
            } else if (idx == -1) {
                val iterator = recordMap.values.iterator()
                while (iterator.hasNext()) {
                    val set = iterator.next()
                    val senderId = sender
                    set?.remove(senderId)
                }
            }

            // Subscribers learn whether this reply was an acceptance.
            EventBus.getDefault().post(FlagHolder().apply { enabled = receive })

            val cache = ProfileCache.instance
            val userId = member.userId
            val userInfoMap = cache.userInfoMap
            if (receive) {
                // Accepting clears the user's refusal count.
                userInfoMap.remove(userId)
            } else {
                if (userInfoMap.containsKey(userId)) {
                    // The stored value is cast to Int and increased, so two earlier refusals
                    // stored as 2 become 3.
                    val refusalCount = userInfoMap[userId] as Int + 1
                    userInfoMap[userId] = refusalCount
                } else {
                    userInfoMap[userId] = 1
                }
            }
            if (!receive) {
                // The toast names the user given in the "from" parameter.
                ToastUtils.show(
                    ActivityHolder.getCurrentBaseActivity(),
                    SystemMessageSender.getStringRes(
                        R.string.party_reject_invite_join,
                        receiver
                    )
                )
            }
        }
    }
}
