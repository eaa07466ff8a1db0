package party.chat2

import app.party.PartyChatManager
import app.party.RtmChannelAdapter
import app.party.chat.RtmMessageWrapper
import app.util3.JsonUtils
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.MicStatus
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage

/**
 * Chat state of one party room, held by PartySession as its state: the room's RTM channel, the
 * mic seats, the chat messages and the channel's members.
 */
class ChatManager(@JvmField val room: EvbeRo) {

    /** The room's RTM channel once it is created; null before. */
    @JvmField
    var channel: RtmChannel? = null

    /** Failed channel joins since the last successful one. */
    @JvmField
    var joinAttempts = 0

    /** The seats: five at first; PartySession.updateMicList grows the list to ten. */
    @JvmField
    val micList: MutableList<MicStatus> = ArrayList<MicStatus>().apply { repeat(5) { add(MicStatus()) } }

    @JvmField
    val micListeners = ArrayList<MicListener>()

    /** Set once the first mic list has been applied. */
    @JvmField
    var inited = false

    /** The sender of this client's messages; filled with the logged-in user before the first one. */
    @JvmField
    var owner: UserInfo? = null

    @JvmField
    val messages = ArrayList<ChatMessage>()

    /** Virtual uids of users who left or were kicked, who can't be invited to a seat. */
    @JvmField
    val blocked = HashSet<String>()

    /** The channel's members by user id. */
    @JvmField
    val members = LinkedHashMap<String, RtmChannelMember>()

    @JvmField
    var memberCount = 0

    @JvmField
    val listeners = ArrayList<Listener>()

    /** Told of members joining and leaving the channel, and when the member list was read again. */
    @JvmField
    val memberListeners = ArrayList<RtmChannelAdapter>()

    /** The member listeners, under the name the member lists use. */
    val channelListeners: ArrayList<RtmChannelAdapter> get() = memberListeners

    /** The seats, under the names their readers use. */
    val micStatuses: MutableList<MicStatus> get() = micList
    val micStatusList: MutableList<MicStatus> get() = micList

    /** The channel's members by user id, under the names their readers use. */
    val onlineUsers: LinkedHashMap<String, RtmChannelMember> get() = members
    val usersById: LinkedHashMap<String, RtmChannelMember> get() = members
    val userMap: LinkedHashMap<String, RtmChannelMember> get() = members
    val allUsers: LinkedHashMap<String, RtmChannelMember> get() = members
    val count: Int get() = memberCount

    /** The sender of this client's messages: owner, or the logged-in user while owner is unset. */
    val userInfo: UserInfo get() = owner ?: LoginModel.currentUser

    /** The room's id. */
    fun getRoomId(): String = room.id

    /** Sends message with params to the channel; see buildMessage. */
    fun sendRtmMessage(message: RtmMessage, params: Map<*, *>, cache: Boolean): ChatMessage =
        buildMessage(message, params, cache)

    /**
     * Shows message with params in this client's chat only, from the system sender; nothing goes to
     * the channel. With cache it is added to the session's message list.
     */
    fun sendLocalMessage(message: RtmMessage, params: Map<String, String>, cache: Boolean): ChatMessage {
        val chatMessage = ChatMessage(message.text)
        chatMessage.params.putAll(params)
        // Kept in the sender's own chat only where a row draws its type (a kick's line comes from its handler on receipt).
        if (cache && app.party.chat.HandlerList.handlers.any { chatMessage.type in it.getKeywords() }) {
            PartyChatManager.getInstance().session?.addMessage(chatMessage)
        }
        return chatMessage
    }

    /** Tells the listeners to read the member list again, as after a room mode change. */
    fun refresh() {
        for (listener in ArrayList(listeners)) {
            listener.onReset()
        }
        for (listener in ArrayList(memberListeners)) {
            listener.onReset()
        }
    }

    /**
     * The seat that this client's user takes, the one a mic change before leaving frees; -1 when
     * the user has no seat.
     */
    fun findEmptyMicIndex(): Int {
        val virtualUid = LoginModel.currentUser.virtual_uid
        return micList.indexOfFirst { it.userInfo != null && it.userInfo.virtual_uid == virtualUid }
    }

    /**
     * Sends message to the channel with params as its JSON body (the sender's lite info added as
     * param_from_info) and returns it as a ChatMessage of this client's user; with cache it is
     * also added to the session's message list.
     */
    fun buildMessage(message: RtmMessage, params: Map<*, *>, cache: Boolean): ChatMessage {
        val body = HashMap<String, Any?>()
        for ((key, value) in params) {
            body[key.toString()] = value
        }
        val sender = (owner ?: LoginModel.currentUser).getVirtualLite()
        sender.local_rank_info = PartyChatManager.getInstance().localRankInfo
        body["param_from_info"] = JsonUtils.toJson2(sender)
        message.rawMessage = JsonUtils.toJson2(body).toByteArray()
        channel?.sendMessage(message, NoopVoidCallback())
        val chatMessage = ChatMessage(
            RtmMessageWrapper(
                message,
                message.text,
                ChatMessage.getBody(message),
                HashMap<String, Any?>(),
                UserInfoChannelMember(ChannelSelfMember(this), sender)
            )
        )
        // Kept in the sender's own chat only where a row draws its type (a kick's line comes from its handler on receipt).
        if (cache && app.party.chat.HandlerList.handlers.any { chatMessage.type in it.getKeywords() }) {
            PartyChatManager.getInstance().session?.addMessage(chatMessage)
        }
        return chatMessage
    }

    /** Told when the member list was read again from the channel. */
    interface Listener {
        fun onReset() {}

        /** Told with the whole seat list after a mic update. */
        fun onMicStatusChanged(micStatuses: ArrayList<MicStatus>) {}
    }

    /** Told with the whole seat list after a mic update. */
    interface MicListener {
        fun onMicListChanged(micList: List<MicStatus>)
    }
}
