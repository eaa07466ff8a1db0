/*
 * Handles "party_public_words" broadcasts, whose CompatViewMessage payload carries its own
 * sub-type. A first switch runs effects that happen whatever room the message names: reloading
 * admins, level-up notices and member level-up callbacks. Messages naming another party are then
 * dropped. The rest are added to the session as a "board_message" from a system member, followed
 * by sub-type updates to the room model and event bus posts.
 */
package party.chat.handler

import android.text.TextUtils
import app.network.launchOnMain
import app.party.BlockSoundEffectsEvent
import app.party.PartyChatManager
import app.party.PartyNotifier
import app.party.PartySession
import app.party.RoomModeChangeEvent
import app.party.ToggleHolder
import app.party.chat.RtmMessageWrapper
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.MemberLevelUpgradeInfo
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.CompatViewMessage
import party.chat.getPartyInfo
import java.lang.reflect.Type

class EvbeRoMessageHandler : PartyMessageHandler() {

    override fun getTypes() = listOf("party_public_words")

    override fun getPayloadType(): Type = CompatViewMessage::class.java

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        val rawData = wrapper.rawData as CompatViewMessage? ?: return
        when (rawData.type) {
            "set_admin",
            "unset_admin_by_host",
            "unset_admin_by_self" -> {
                // Any admin change refetches the party info, and RoomAdminsUpdater receives the
                // result for this session.
                getPartyInfo(session.room.id, RoomAdminsUpdater(session))
            }
            "wealth_level_up",
            "charisma_level_up" -> {
                //财富等级升级 level_up
                //魅力等级升级 level_up
                if (LoginModel.isCurrentUser(rawData.user_info?.virtual_uid)) {
                    PartyNotifier.notifyPartyLevelUp(rawData.user_info!!, rawData.type!!)
                }
            }
            "member_level_up" -> run {  //会员等级升级
                val userInfo = rawData.user_info ?: return@run
                val newLevel = rawData.level ?: return@run
                val oldLevel = rawData.origin_level ?: return@run
                // This local session shadows the parameter and is the manager's current session. A
                // missing field or session ends the run block silently. Listeners hear only of
                // real increases, so 3 to 5 is reported but 5 to 5 is not.
                val session = PartyChatManager.getInstance().session ?: return@run
                if (LoginModel.hasSession() && newLevel > oldLevel) {
                    for (listener in session.listeners) {
                        listener.onMemberLevelUp(MemberLevelUpgradeInfo(userInfo, oldLevel, newLevel))
                    }
                }
            }
        }

        //自定义广播的消息过滤
        if (!TextUtils.isEmpty(rawData.party_id)
            && !TextUtils.equals(session.room.id, rawData.party_id)
        ) {
            return
        }
        val chatMessage = ChatMessage("board_message").also {
            it.member = SystemChannelMember()
            it.what = rawData
        }
        session.addMessage(chatMessage)
        if (rawData.type == "be_group_member") {
            if (LoginModel.isCurrentUser(rawData.user_info?.real_uid)) {
                // When the current user joins a group, the conversations are reloaded on the main
                // thread.
                launchOnMain({ ConversationManager.getInstance().getConversations(null) }, this)
            }
        }
        if (rawData.type == "change_room_mode") {
            session.room.run {
                // A missing room_mode falls back to 1. State is refreshed before the event is
                // posted.
                room_mode = rawData.room_mode ?: 1
            }
            session.state.refresh()
            org.greenrobot.eventbus.EventBus.getDefault().post(RoomModeChangeEvent())
        }

        // At most one of these branches runs, chosen by sub-type.
        if (rawData.type == "upgrade_room") {
            session.room.run {
                privilege_level = rawData.privilege_level
            }
        } else if (rawData.type == "change_auto_lock") {
            session.room.run {
                ext_info.auto_lock_mic = rawData.auto_lock_mic
            }
        } else if (rawData.type == "block_sound_effects") {
            session.room.run {
                ext_info.block_sound_effects = rawData.block_status
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(BlockSoundEffectsEvent())
        } else if (rawData.type == "game_together") {
            // The switch flag goes both to event bus subscribers and to the room helper under
            // "game_together_entry".
            org.greenrobot.eventbus.EventBus.getDefault().post(ToggleHolder().apply { toggled = rawData.`switch` })
            PartyChatManager.getInstance().roomHelper
                ?.notifyChange(rawData.`switch`, "game_together_entry")
        }
    }
}
