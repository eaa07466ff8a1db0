/*
 * Merges a change_party_info payload into the session's room and notifies the UI. Before any field
 * is overwritten, it compares the rule and name with the current room and adds a chat notice for
 * whichever changed. It then copies the fields, reloads the background only when its file id
 * differs, and finally tells the session listeners and EventBus about the updated room.
 */
package party.chat.handler

import android.text.TextUtils
import app.party.MicAvatarChangedEvent
import app.party.PartyChatManager
import app.party.EvbeRoUpdateEvent
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import app.party.chat.SystemMessageSender
import app.util3.JsonUtils
import com.sylabex.app.R
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.PartyInfoChangeMessage
import com.sylabex.party.entity.SystemMessage
import com.sylabex.party.entity.rankresponse.RankInfo
import java.lang.reflect.Type

internal class PartyInfoChangeHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("change_party_info")
    }

    override fun getPayloadType(): Type {
        return PartyInfoChangeMessage::class.java
    }

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        // Because of as? followed by !!, a payload of another type or one without party_info
        // throws here, before the room is changed.
        val partyInfo = (wrapper.rawData as? PartyInfoChangeMessage)?.party_info!!
        val partyRule = partyInfo.party_rule
        val currentRoom = session.room
        // Computed before the copy below; comparing after it would always find the values equal
        // and suppress both notices.
        val ruleChanged = !TextUtils.equals(partyRule, currentRoom.party_rule)
        val nameChanged = !TextUtils.equals(partyInfo.name, currentRoom.name)
        if (ruleChanged) {
            // The rule notice carries the whole new party info as JSON under room.
            session.addMessage(ChatMessage("party_chat_rule").apply {
                params["room"] = JsonUtils.toJson2(partyInfo)
            })
        }
        if (nameChanged) {
            session.addMessage(ChatMessage("party_chat_name").apply {
                // The name notice highlights the new name inside the formatted party_new_name
                // string.
                this.what = SystemMessage().apply {
                    message = SystemMessageSender.getStringRes(R.string.party_new_name, partyInfo.name)
                    val highlightBean = SystemMessage.HighlightBean()
                    highlightBean.text = partyInfo.name
                    highlight = highlightBean
                }
            })
        }
        currentRoom.party_rule = partyInfo.party_rule
        currentRoom.name = partyInfo.name
        // A null top-3 list in the payload becomes an empty list, so the room never holds null
        // here.
        currentRoom.local_rank_top_3 = partyInfo.local_rank_top_3 ?: emptyList<RankInfo>()
        currentRoom.member_group_name = partyInfo.member_group_name
        currentRoom.ext_info.open_avatar_under_mic = partyInfo.ext_info.open_avatar_under_mic
        // Posted after open_avatar_under_mic is copied, so subscribers read the new value;
        // admin_privileges is copied only after this post.
        org.greenrobot.eventbus.EventBus.getDefault().post(MicAvatarChangedEvent())
        currentRoom.ext_info.apply {
            open_avatar_under_mic = partyInfo.ext_info.open_avatar_under_mic
            admin_privileges = partyInfo.ext_info.admin_privileges
        }
        // Background type and file id change together, and load_background fires only on a new
        // file id; a changed background_type on its own is not applied.
        if (currentRoom.party_background_fileid != partyInfo.party_background_fileid) {
            currentRoom.party_background_fileid = partyInfo.party_background_fileid
            currentRoom.background_type = partyInfo.background_type
            PartyChatManager.getInstance().roomHelper?.onRoomEvent(null, "load_background")
        }
        // Listeners and EvbeRoUpdateEvent run last, after every field has been copied into the
        // room.
        for (listener in session.listeners) {
            listener.onRoomUpdated(currentRoom)
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(EvbeRoUpdateEvent(currentRoom))
    }
}
