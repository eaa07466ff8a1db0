/*
 * Keeps the state of the one room card attached at a time as a singleton: the current room, its
 * voice manager, the messaging channel, the mic map and flags. The attach job fills this state,
 * leaveChannel clears it, and muting, mic counting and analytics read it. Its channel listener
 * forwards messages to the main thread only while a room is attached.
 */
package app.evbero.cardvoice

import analytics.GAEvent
import android.text.TextUtils
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.roomcard.EvbeRoCardView
import app.core2.ThreadUtils
import dialog.MessageDispatchRunnable
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage
import app.party.chat.RtmMessageDispatcher
import app.util3.write

object EvbeRoCardHelper {

    var cardView: EvbeRoCardView? = null

    var currentRoom: EvbeRo? = null

    var voiceManager: CardVoiceManager? = null

    var rtmChannel: RtmChannel? = null

    var isConnected: Boolean = false

    var micStatusMap: MutableMap<Int, MicStatus> = mutableMapOf()

    var isAudioEnabled = true

    /**
     * The card's mute button state. Like isAudioEnabled, which the attach job passes on as the mute
     * flag, it starts on; the button flips it.
     */
    var muted = true

    /** The same flag under the name the card binding reads. */
    val isMuted: Boolean get() = muted

    /** The mute button shows once the card's unmute intro has played and the voice is connected. */
    val showMuteButton: Boolean get() = isConnected

    /** Mutes or unmutes the attached room's remote audio, and keeps the flag the attach job reads. */
    fun setAudio(mute: Boolean) {
        isAudioEnabled = mute
        muteRemoteAudio(mute)
    }

    var joinTime = 0L

    val rtmListener = RoomChannelListener()

    /**
     * Returns the list's toString of non-empty tag names, skipping null entries; tags music and
     * chat give "[music, chat]", and a null room or no tags gives "[]".
     */
    fun formatTags(room: EvbeRo?): String {
        return arrayListOf<String>().apply {
            room?.tag_info_list?.forEach {
                if (it != null && !it.name.isNullOrEmpty()) {
                    this.add(it.name)
                }
            }
        }.toString()
    }

    fun muteRemoteAudio(mute: Boolean) {
        // Logs the engine's return code, or null when no manager or engine is present, in which
        // case nothing is muted.
        log("muteRemote result: ${voiceManager?.engine?.muteAllRemoteAudioStreams(mute)}, mute: $mute")
    }

    fun leaveChannel() {
        log("leaveChannel")
        // With no room attached nothing is released, so a second call in a row does nothing beyond
        // logging.
        currentRoom ?: return
        rtmChannel?.leave(object : ResultCallback<Void> {
            override fun onSuccess(v: Void?) {
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
            }
        })
        rtmChannel?.release()
        voiceManager?.also {
            it.engine?.leaveChannel()
            it.engine?.removeHandler(it.eventHandler)
            // Nulling engine also makes a later token callback on this manager renew nothing;
            // voiceManager itself stays set.
            it.engine = null
        }
        currentRoom = null
        cardView = null
        micStatusMap.clear()
        joinTime = 0L
    }

    /**
     * Counts mic slots holding a user: five slots with two users store 2 in the room's
     * localCalMicNum, and with no room nothing is stored.
     */
    fun updateOnMicCount() {
        var count = 0
        for (info in micStatusMap.values) {
            if (info.userInfo != null) {
                count ++
            }
        }
        currentRoom?.localCalMicNum = count
    }

    fun trackRoomEvent(room: EvbeRo?, eventName: String, pageElement: String) {
        val gaEvent = GAEvent(eventName)
        gaEvent.setPageName("home")
        gaEvent.setPageElement(pageElement)
        gaEvent.setCampaign("party")
        gaEvent.putString("party_id", room?.id)
        gaEvent.putString("tag", EvbeRoCardHelper.formatTags(room))
        gaEvent.putString("party_name", room?.name)
        // Unset values fall back: a null room gives on_mic_num 0, is_hot false and tag "[]".
        gaEvent.putInt(room?.localCalMicNum ?: 0, "on_mic_num")
        gaEvent.putBoolean("is_hot", room?.heating == true)
        gaEvent.putString("rec_source", room?.rec_source)
        gaEvent.track2()
    }

    // Joins the non-empty parts and writes them to the log under this helper's tag.
    fun log(vararg message: String) {
        // Parts are joined with no separator, so ("a", "", "b") logs "ab", and a call whose parts
        // are all empty writes nothing.
        val builder = StringBuilder()
        for (part in message) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("EvbeRoCardHelper") && !TextUtils.isEmpty(text)) {
            write(2, "EvbeRoCardHelper", text)
        }
    }

    class RoomChannelListener : RtmChannelListener {
        override fun onMemberJoined(member: RtmChannelMember?) {
        }

        override fun onMemberLeft(member: RtmChannelMember?) {
        }

        override fun onMessageReceived(message: RtmMessage?, member: RtmChannelMember?) {
            // Messages are dropped once leaveChannel has cleared currentRoom, when either argument
            // is null, or when the built wrapper has no type.
            if (currentRoom == null) return
            if (message != null && member != null) {
                val msgWrapper = RtmMessageDispatcher.buildWrapper(message, member)
                if (msgWrapper.type.isNullOrEmpty()
                ) return
                ThreadUtils.dispatcher.runOnMainThread(MessageDispatchRunnable(msgWrapper, 1))
            }
        }

        override fun onAttributesUpdated(attributeList: List<RtmChannelAttribute>?) {
        }

        override fun onMemberCountUpdated(i: Int) {
        }

        override fun onBannedByServer() {
        }
    }


}
