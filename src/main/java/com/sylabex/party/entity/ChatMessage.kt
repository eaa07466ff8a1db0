/*
 * Represents one chat message, built either from an incoming RtmMessageWrapper or, through the
 * internal constructor, from a bare type string with a fixed system sender. The wrapper
 * constructor copies the RTM message, member and both parameter maps, and takes the message type
 * from the RTM text. It then resolves the sender's UserInfo, first from the member and otherwise
 * from a JSON parameter. Identity, equality and hashing rest on id, which both constructors set to
 * the creation time in milliseconds.
 */
package com.sylabex.party.entity

import android.text.TextUtils
import app.party.chat.RtmMessageWrapper
import app.util3.JsonUtils
import com.google.gson.reflect.TypeToken
import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage
import party.chat2.UserInfoChannelMember
import java.nio.charset.Charset
import java.util.HashMap
import java.util.Objects

open class ChatMessage : BaseBean {

    @JvmField
    var wrapper: RtmMessageWrapper? = null
    /**
     * Set once from the clock when the object is created. Outside code can read it but not assign
     * it.
     */
    var timestamp = System.currentTimeMillis()
        private set
    @JvmField
    var id: Long = 0
    @JvmField
    var message: RtmMessage? = null
    @JvmField
    var formatContent: Map<String, Any?> = HashMap()
    @JvmField
    var params: MutableMap<String, String> = HashMap()
    @JvmField
    var type = ""//消息类型
    var from: UserInfo? = null
    @JvmField
    var member: RtmChannelMember? = null

    @JvmField
    var position = 0

    @JvmField
    var hasInviteIMPR = false
    @JvmField
    var what: Any? = null

    val chatTime: Long
        get() {
            // The value is copied to a local because message is a mutable var, and the null check
            // needs a stable value to smart-cast. The server receive time is used only when it is
            // positive; for example, 0 falls back to the local timestamp.
            val rtmMessage = message
            return if (rtmMessage != null && rtmMessage.serverReceivedTs > 0) {
                rtmMessage.serverReceivedTs
            } else
                timestamp
        }

    /**
     * Returns "" when no member is attached.
     */
    val senderId: String
        get() = if (member != null) member!!.userId else ""

    val textContent: String
        get() {
            val content = params["content"]
            // Both a missing key and an empty value yield "".
            return if (TextUtils.isEmpty(content)) "" else content!!
        }

    /**
     * Messages built this way carry no RtmMessage, so chatTime falls back to the local timestamp.
     */
    internal constructor(type: String) {
        id = timestamp
        this.type = type
        params = HashMap()
        formatContent = HashMap()
        this.member = SystemChannelMember()
    }

    /**
     * 系统频道发送者
     */
    class SystemChannelMember : RtmChannelMember() {

        /**
         * Every system message reports this fixed sender id and has no channel id.
         */
        override fun getUserId(): String {
            return "ofo"
        }

        override fun getChannelId(): String? {
            return null
        }

    }

    constructor(wrapper: RtmMessageWrapper) {
        this.wrapper = wrapper
        this.id = timestamp
        this.message = wrapper.rtmMessage
        this.member = wrapper.member
        // An unchecked cast; the wrapper's map is used as is, with no copy.
        this.formatContent = wrapper.params as Map<String, Any>
        this.params = wrapper.clientParams.toMutableMap()
        // Throws if the wrapper has no rtmMessage.
        this.type = this.message!!.text

        val channelMember = this.member
        // If the member carries no UserInfo, the sender is parsed from params instead.
        if (channelMember is UserInfoChannelMember) {
            this.from = channelMember.userInfo
        }

        if (this.from == null) {
            this.from = getLiteInfo(this.params, channelMember)
        }
    }

    fun isNormalTextMessage(): Boolean {
        return TextUtils.equals(this.type, "party_chat_normal") || TextUtils.equals(this.type, "party_chat_new_message")
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is ChatMessage) return false
        // Only id is compared, so two messages created in the same millisecond are equal unless
        // one id is reassigned.
        return if (id != obj.id) false else true
    }

    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    companion object {

        @JvmStatic
        fun getBody(message: RtmMessage): Map<String, String> {
            val params = HashMap<String, String>()
            val rawMessage = message.rawMessage
            // Null or empty raw bytes give an empty map. Otherwise the bytes are read as a UTF-8
            // JSON object of string values, and parse errors are not caught here.
            if (rawMessage != null && rawMessage.isNotEmpty()) {
                val json = String(rawMessage, Charset.forName("utf-8"))
                return JsonUtils.GSON.fromJson(json, object : TypeToken<HashMap<String, String>>() {
                }.type)
            }
            return params
        }

        @JvmStatic
        fun getLiteInfo(params: Map<String, String>, member: RtmChannelMember?): UserInfo? {
            val name = params["param_from_info"]
            if (!TextUtils.isEmpty(name)) {
                try {
                    val user = JsonUtils.GSON.fromJson(name, UserInfo::class.java)
                    // The member's userId replaces user_id unless it equals the parsed
                    // virtual_uid.
                    if (user != null && member != null && !TextUtils.equals(member.userId, user.virtual_uid)) {
                        user.user_id = member.userId
                    }
                    return user
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return null
        }

    }
}
