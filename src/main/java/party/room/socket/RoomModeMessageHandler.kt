/*
 * Handles party_public_words admin messages carrying a CompatViewMessage; a null message is
 * ignored. A change_room_mode message sets the current room's mode, resizes the shared mic status
 * map to that mode's seat count and passes both to the card view. A pwd_set message posts a
 * TitleHolder("lock") event on the EventBus.
 */
package party.room.socket

import android.text.TextUtils
import android.util.Log
import app.cardmsg.BaseAdminMsgHandler
import app.util3.LogHelper as Logger
import app.party.chat.RtmMessageWrapper
import app.party.TitleHolder
import app.evbero.cardvoice.EvbeRoCardHelper
import com.sylabex.party.entity.CompatViewMessage
import com.sylabex.party.entity.MicStatus
import org.greenrobot.eventbus.EventBus

class RoomModeMessageHandler : BaseAdminMsgHandler() {

    override fun getMsgTypes(): List<String>
        {
            return listOf(
                "party_public_words"
            )
        }

    override fun handleAdminMessage(wrapper: RtmMessageWrapper) {
        val message = wrapper.rawData as CompatViewMessage? ?: return
        if (message.type == "change_room_mode") {
            // With no current room nothing is stored, and later reads fall to defaults; a null
            // incoming mode becomes 1.
            EvbeRoCardHelper.currentRoom?.room_mode = message.room_mode ?: 1
            val text = StringBuilder().apply {
                val part = "refreshMicMode ${EvbeRoCardHelper.currentRoom?.room_mode}"
                if (!TextUtils.isEmpty(part)) append(part)
            }.toString()
            if (!TextUtils.isEmpty("EvbeRoCardHelper") && !TextUtils.isEmpty(text)) {
                Logger.log(Log.VERBOSE, "EvbeRoCardHelper", text)
            }
            // Seat count per mode: 4 gives 15, 5 gives 5, and any other mode or a missing room
            // gives 10.
            val count = when {
                EvbeRoCardHelper.currentRoom?.room_mode == 4 -> {
                    15
                }

                EvbeRoCardHelper.currentRoom?.room_mode == 5 -> 5

                else -> 10
            }
            // 空麦位填充为空
            while (EvbeRoCardHelper.micStatusMap.size < count) {
                // Each new seat is keyed by the current size, so keys stay 0..size-1. Growing from
                // 10 to 15 adds keys 10 through 14.
                EvbeRoCardHelper.micStatusMap[EvbeRoCardHelper.micStatusMap.size] = MicStatus()
            }
            // 超过的mic状态裁剪
            while (EvbeRoCardHelper.micStatusMap.size > count) {
                // Removes the highest key each pass, so shrinking from 15 to 5 drops keys 14 down
                // to 5.
                EvbeRoCardHelper.micStatusMap.remove(EvbeRoCardHelper.micStatusMap.size - 1)
            }
            EvbeRoCardHelper.cardView?.setMicMode(
                EvbeRoCardHelper.currentRoom?.room_mode ?: 1,
                EvbeRoCardHelper.micStatusMap
            )
        }
        // This is a separate check, not an else branch, so both types are tested on each message.
        if (message.type == "pwd_set") {
            EvbeRoCardHelper.isAudioEnabled
            EventBus.getDefault().post(TitleHolder("lock"))
        }
    }

}
