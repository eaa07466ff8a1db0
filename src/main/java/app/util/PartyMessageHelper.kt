/*
 * Builds and routes party chatroom messages over the RTM client and also collects unrelated static
 * helpers. The send helpers fill a params map and pass it to sendChatroomMessage. That method adds
 * the current room id and hands the map to the session state's buildMessage, but only while a
 * session with a channel exists. sendPeerMessage instead serializes the params to JSON bytes and
 * sends them straight to one peer. On the receiving side, dispatchMessage drops messages stamped
 * with another room and routes the rest by type to RtmMessageDispatcher handlers. The rest are
 * Logan queue writers that need logger set first, bit packing of two ints or floats into a Long,
 * and an ASCII codeword encoder driven by EncodingState.
 */
package app.util

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.party.PartyChatManager
import app.party.VoiceEngineHolder
import app.party.chat.MessageHandler
import app.party.chat.RtmMessageDispatcher
import app.party.chat.RtmMessageWrapper
import app.text.TextJoin
import app.util3.JsonUtils
import app.util3.LogHelper as LogUtils
import barcode.EncodingState
import barcode.ModeEncoder
import barcode.text.EncodingRules
import checks.StateChecks
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.dialog.animation.AvatarAnim
import com.sylabex.party.entity.ChatMessage
import geometry.offset.OffsetPacker
import geometry.size.SizePacking
import io.agora.rtm.RtmMessage
import io.agora.rtm.SendMessageOptions
import com.google.gson.internal.ObjectConstructor as ObjectFactory
import com.google.gson.internal.LinkedTreeMap as OrderedMap
import logging.LogEntry
import net.Call
import net.RequestCallback
import net.Response
import party.chat2.CurrentChannelMember
import party.chat2.NoopVoidCallback
import party.chat2.UserInfoChannelMember
import request.ParamsProvider
import java.util.HashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 派对聊天消息的发送与分发，以及若干通用工具方法
 */
public class PartyMessageHelper : RequestCallback, ObjectFactory<Any>, ParamsProvider, ModeEncoder {

    companion object {
        /**
         * Must be assigned before writeLog is called, because writeLog throws RuntimeException
         * while this is null; flush simply returns.
         */
        @JvmField
        var logger: com.dianping.logan.a_2? = null

        @JvmField
        var enabled = false

        /**
         * Cache for isAndroidEnvironment: null means the probe has not run yet, after which it
         * holds the probe result for the life of the process.
         */
        @JvmField
        var androidPresent: kotlin.Boolean? = null

        /**
         * 写logan日志
         */
        @JvmStatic
        public fun writeLog(type: kotlin.Int, message: kotlin.String?) {
            val center = logger ?: throw RuntimeException("Please initialize Logan first")
            // A null or empty message queues nothing, though the logger check above has already
            // run.
            if (!TextUtils.isEmpty(message)) {
                val model = com.dianping.logan.b_2()
                model.a = com.dianping.logan.b_2.a_2.WRITE
                val entry = LogEntry()
                entry.threadName = ""
                val threadName: kotlin.String = Thread.currentThread().name
                val threadId: kotlin.Long = Thread.currentThread().id
                // This is true only when the calling thread's looper is the main looper; a thread
                // with no looper gets null from myLooper and so reads as false.
                val isMainThread = Looper.getMainLooper() === Looper.myLooper()
                entry.message = message
                entry.timestamp = System.currentTimeMillis()
                entry.type = type
                entry.mainThread = isMainThread
                entry.threadId = threadId
                entry.threadName = threadName
                model.b = entry
                // The pending queue is the logger's field a, and its size cap is field c.
                val queue: ConcurrentLinkedQueue<com.dianping.logan.b_2> = center.a
                // drop the entry once the pending queue is full
                if (queue.size < center.c) {
                    queue.add(model)
                    // The d?.c() call only follows a successful add, so an entry dropped because
                    // the queue is full triggers nothing.
                    center.d?.c()
                }
            }
        }

        /** Queues a flush of the Logan log file, so that lines written so far reach the disk. */
        @JvmStatic
        fun flush() {
            // Unlike writeLog, a missing logger makes this a silent no-op.
            val center = logger ?: return
            val model = com.dianping.logan.b_2()
            model.a = com.dianping.logan.b_2.a_2.FLUSH
            // The flush model is added without checking the size cap, so it is queued even when
            // writeLog would drop entries.
            center.a.add(model)
            center.d?.c()
        }

        /**
         * The low int is masked because its sign extension would otherwise overwrite the high
         * half; packInts(1, -1) gives 0x00000001FFFFFFFF rather than -1.
         */
        @JvmStatic
        fun packInts(high: kotlin.Int, low: kotlin.Int): kotlin.Long {
            return (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)
        }

        /**
         * This equals packInts(high, 0): for high = 3 the result is 0x0000000300000000.
         */
        @JvmStatic
        fun packHighInt(high: kotlin.Int): kotlin.Long {
            return (high.toLong() shl 32) or (0L and 0xffffffffL)
        }

        /**
         * Stores raw IEEE bits with first in the high half and second in the low half;
         * packFloats(1f, 2f) gives 0x3F800000_40000000.
         */
        @JvmStatic
        fun packFloats(first: kotlin.Float, second: kotlin.Float): kotlin.Long {
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Computes the same bits as packFloats; timesScale and toFloatSize build their results
         * through this one.
         */
        @JvmStatic
        fun pairFloats(first: kotlin.Float, second: kotlin.Float): kotlin.Long {
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Announces to the room that the user joined (type true) or left (type false) the mic;
         * nothing is sent when there is no party session.
         */
        @JvmStatic
        public fun sendJoinStatus(info: UserInfo, type: kotlin.Boolean) {
            if (PartyChatManager.getInstance().session == null) return

            val rtmMessage: RtmMessage = VoiceEngineHolder.getInstance().rtmClient.createMessage("party_join_status")
            val params: HashMap<kotlin.String?, Any?> = HashMap<kotlin.String?, Any?>()
            val userInfo: UserInfo = info
            // Falls back to the application context when no base activity is current, so the
            // string lookup still works from the background.
            val context: Context = if (ActivityHolder.getCurrentBaseActivity() == null)
                OfoApp.appContext
            else
                ActivityHolder.getCurrentBaseActivity()

            val content: kotlin.String?
            content = if (type) {
                // Both templates are formatted with the display nickname from the virtual user
                // info.
                context.getString(R.string.party_join_mic, userInfo.virtual_user_info.getNicknameShow())
            } else {
                context.getString(R.string.party_leave_mic, userInfo.virtual_user_info.getNicknameShow())
            }

            // content, user_id, avatar and name become the message params; sendChatroomMessage
            // then adds the chatroom key.
            params["content"] = content
            params["user_id"] = userInfo.virtual_uid
            params["avatar"] = userInfo.avatar
            params["name"] = userInfo.nickname
            sendChatroomMessage(rtmMessage, params, true)
        }

        /**
         * java的普遍打log方式 log e
         * @param tag
         * @param message
         */
        @JvmStatic
        public fun logError(tag: kotlin.String, message: kotlin.String?) {
            // Every tag gets the same fixed prefix: tag "Party" logs under "SecurityComp10200303:
            // Party", and a null message is logged as an empty string.
            var tag: kotlin.String = tag
            tag = "SecurityComp10200303: $tag"
            Log.e(tag, message ?: "")
        }

        /**
         * java的普遍打log方式  log i
         * @param tag
         * @param message
         */
        @JvmStatic
        public fun logInfo(tag: kotlin.String, message: kotlin.String?) {
            // Uses the same prefix and null handling as logError, at info level.
            var tag: kotlin.String = tag
            tag = "SecurityComp10200303: $tag"
            Log.i(tag, message ?: "")
        }

        /**
         * @param expression
         * @param errorMessage
         * @param errorMessageArgs
         */
        @JvmStatic
        public fun checkState(
            expression: kotlin.Boolean,
            errorMessage: kotlin.String,
            vararg errorMessageArgs: kotlin.Any?
        ) {
            // The message is formatted only on failure: checkState(false, "bad %d", 3) throws
            // IllegalStateException("bad 3").
            if (!expression) {
                throw IllegalStateException(java.lang.String.format(errorMessage, *errorMessageArgs))
            }
        }

        /**
         * Returns null without building anything when there is no session or the session state has
         * no channel; otherwise returns whatever buildMessage produces.
         */
        @JvmStatic
        public fun sendChatroomMessage(
            rtmMessage: RtmMessage,
            params: HashMap<kotlin.String?, Any?>,
            cache: kotlin.Boolean
        ): ChatMessage? {
            val session =
                PartyChatManager.getInstance().session ?: return null
            val chatManager = session.state
            if (chatManager.channel != null) {
                val session =
                    PartyChatManager.getInstance().session
                if (session != null) {
                    val id = session.room.id
                    // This writes into the caller's map. The chatroom key is the one
                    // dispatchMessage compares against its own room id.
                    params["chatroom"] = id
                }
                return chatManager.buildMessage(rtmMessage, params, cache)
            }
            return null
        }

        /**
         * 发送点对点信息
         * @param peerId
         * @param rtmMessage
         * @param params
         */
        @JvmStatic
        public fun sendPeerMessage(peerId: kotlin.String, rtmMessage: RtmMessage, params: HashMap<kotlin.String?, Any?>) {

            // Unlike the chatroom path, this needs no session: the chatroom key is added only when
            // one exists, and the message is sent either way.
            val session =
                PartyChatManager.getInstance().session
            if (session != null) {
                params["chatroom"] = session.room.id
            }
            val info: UserInfo =
                LoginModel.currentUser.getVirtualLite()
            info.local_rank_info = PartyChatManager.getInstance().localRankInfo
            // The sender's virtual lite profile, with the current local rank info attached,
            // travels as JSON under param_from_info.
            params["param_from_info"] = JsonUtils.toJson2(info)
            // The whole map is serialized here, so any key added after this line would not reach
            // the peer.
            rtmMessage.rawMessage = JsonUtils.toJson2(params).toByteArray()
            // Sends with default SendMessageOptions and hands the outcome to a NoopVoidCallback.
            VoiceEngineHolder.getInstance().rtmClient.sendMessageToPeer(
                peerId,
                rtmMessage,
                SendMessageOptions(),
                NoopVoidCallback()
            )
            val channelMember: UserInfoChannelMember =
                UserInfoChannelMember(CurrentChannelMember(), info)
            ChatMessage(
                RtmMessageWrapper(
                    rtmMessage,
                    rtmMessage.text,
                    params as Map<kotlin.String, kotlin.String>,
                    HashMap<kotlin.String, Any?>(),
                    channelMember
                )
            )
        }

        /**
         * 发送头像动画结束消息
         * @param index
         * @param avatarAnim
         */
        @JvmStatic
        public fun sendAvatarAnimEnd(index: kotlin.Int, avatarAnim: AvatarAnim) {
            // With no session, the method returns before any message is created.
            if (PartyChatManager.getInstance().session == null) return

            val rtmMessage: RtmMessage
            // Lottery-pro and fifteen-dice animations use the separate "_fit" message type; every
            // other animation uses the plain end type.
            rtmMessage = if (avatarAnim.isLotteryPro || avatarAnim.isFifteenDice) {
                VoiceEngineHolder.getInstance().rtmClient.createMessage("party_chat_party_avatar_anim_end_fit")
            } else {
                VoiceEngineHolder.getInstance().rtmClient.createMessage("party_chat_party_avatar_anim_end")
            }
            val params: HashMap<kotlin.String?, Any?> = HashMap<kotlin.String?, Any?>()
            params["anim"] = JsonUtils.toJson2(avatarAnim)
            val str: kotlin.String = index.toString()
            // The index travels as a decimal string, not as a number.
            params["index"] = str
            sendChatroomMessage(rtmMessage, params, true)
        }

        @JvmStatic
        fun isSame(first: kotlin.Int, second: kotlin.Int): kotlin.Boolean {
            return first == second
        }

        /**
         * Reads the high and low 32 bits as floats and halves each: a size with halves 100f and
         * 40f yields OffsetPacker.pack(50f, 20f).
         */
        @JvmStatic
        fun sizeCenter(size: kotlin.Long): kotlin.Long {
            // both halves NaN: the unspecified size
            if (size == 9205357640488583168L) {
                throw IllegalStateException("Size is unspecified")
            }
            return OffsetPacker.pack(
                java.lang.Float.intBitsToFloat((size shr 32).toInt()) / 2.0f,
                java.lang.Float.intBitsToFloat((size and 0xffffffffL).toInt()) / 2.0f
            )
        }

        /**
         * Joins a fixed console prefix, the project id, a fixed path segment and the app id;
         * neither id is escaped.
         */
        @JvmStatic
        fun performanceConsoleUrl(projectId: kotlin.String, appId: kotlin.String): kotlin.String {
            return TextJoin.concat("https://console.firebase.google.com/project/", projectId, "/performance/app/android:", appId)
        }

        /**
         * Entry point for received messages. A message is only handled when a session exists and
         * its type is non-empty.
         */
        @JvmStatic
        public fun dispatchMessage(rtmMessageWrapper: RtmMessageWrapper) {
            var dispatcher: MessageHandler?
            try {
                val partySession = PartyChatManager.getInstance().session ?: return
                val type = rtmMessageWrapper.type
                val params = rtmMessageWrapper.params
                if (!TextUtils.isEmpty(type)) {
                    // A message without a chatroom key is accepted for any room; only a present
                    // key that differs from the current room id is dropped.
                    if (params.containsKey("chatroom")) {
                        if (!TextUtils.equals(
                                params["chatroom"] as kotlin.String?,
                                partySession.room.id
                            )
                        ) {
                            //不是本房间的消息
                            LogUtils.logValue("CmdManager", "other party message!")
                            return
                        }
                    }
                    // Types with no registered handler give null here and are silently ignored.
                    dispatcher = RtmMessageDispatcher.handlersByType[rtmMessageWrapper.type]
                    dispatcher?.handle(partySession, rtmMessageWrapper)
                }
            } catch (exception: Exception) {
                // Any exception thrown by the lookup or the handler is printed and swallowed, so
                // the caller never sees it.
                exception.printStackTrace()
            }
        }

        @JvmStatic
        fun isAndroidEnvironment(): kotlin.Boolean {
            // The class probe runs only while the cache is empty; ClassNotFoundException is an
            // Exception, so a missing class caches false.
            if (androidPresent == null) {
                try {
                    Class.forName("android.Manifest")
                    androidPresent = true
                } catch (e: Exception) {
                    androidPresent = false
                }
            }
            return androidPresent!!
        }

        /**
         * @param userInfo
         * @param isClickKick
         */
        @JvmStatic
        public fun sendKickMember(userInfo: UserInfo, isClickKick: kotlin.Boolean) {
            // There is no session check here, but sendChatroomMessage returns null without a
            // session anyway.
            val rtmMessage: RtmMessage = VoiceEngineHolder.getInstance().rtmClient.createMessage("party_chat_kick_member")
            val params: HashMap<kotlin.String?, Any?> = HashMap<kotlin.String?, Any?>()
            params["avatar"] = LoginModel.currentUser.virtual_user_info.avatar
            params["name"] = LoginModel.currentUser.virtual_user_info.nickname
            params["kick_name"] = userInfo.nickname
            params["kick_id"] = userInfo.virtual_uid
            // kick_out is sent as the string "true" or "false".
            params["kick_out"] = isClickKick.toString()
            params["kick_info"] = JsonUtils.toJson2(userInfo)
            sendChatroomMessage(rtmMessage, params, true)
        }

        @JvmStatic
        public fun sendAvatarAnim(index: kotlin.Int, avatarAnim: AvatarAnim) {
            if (PartyChatManager.getInstance().session == null) return

            // Mirrors sendAvatarAnimEnd but always uses the single start message type.
            val rtmMessage: RtmMessage = VoiceEngineHolder.getInstance().rtmClient.createMessage("party_chat_party_avatar_anim")
            val params: HashMap<kotlin.String?, Any?> = HashMap<kotlin.String?, Any?>()
            params["anim"] = JsonUtils.toJson2(avatarAnim)
            val str: kotlin.String = index.toString()
            params["index"] = str
            sendChatroomMessage(rtmMessage, params, true)
        }

        /**
         * Multiplies the width by the scale factor's high half and the height by its low half:
         * size (10, 20) with factor (2, 0.5) gives (20, 10).
         */
        @JvmStatic
        fun timesScale(size: kotlin.Long, scaleFactor: kotlin.Long): kotlin.Long {
            val width = SizePacking.width(size)
            val unspecified = ScaleFactorValues.unspecified
            if (scaleFactor == unspecified) {
                StateChecks.fail("ScaleFactor is unspecified")
                throw NullPointerException()
            }
            val scaledWidth = java.lang.Float.intBitsToFloat((scaleFactor shr 32).toInt()) * width
            val height = SizePacking.height(size)
            if (scaleFactor == unspecified) {
                StateChecks.fail("ScaleFactor is unspecified")
                throw NullPointerException()
            }
            return pairFloats(scaledWidth, java.lang.Float.intBitsToFloat((scaleFactor and 0xffffffffL).toInt()) * height)
        }

        /**
         * Reads the high and low halves as signed ints and converts each to float: packInts(3, -4)
         * becomes the float pair (3f, -4f).
         */
        @JvmStatic
        fun toFloatSize(size: kotlin.Long): kotlin.Long {
            return pairFloats((size shr 32).toInt().toFloat(), (size and 0xffffffffL).toInt().toFloat())
        }
    }

    /**
     * Fixed type name returned for every instance.
     */
    override fun getTypeName(): kotlin.String {
        return "launch"
    }

    /**
     * Both request callbacks are empty, so any response or error delivered to this object is
     * dropped.
     */
    override fun onResponse(call: Call, res: Response) {}

    override fun onError(call: Call, error: kotlin.Throwable) {}

    /**
     * Each call returns a new, empty, insertion-ordered Gson LinkedTreeMap.
     */
    override fun construct(): Any {
        return OrderedMap<Any?, Any?>()
    }

    /**
     * ASCII 编码：两位数字合并为一个码字，必要时切换编码模式
     */
    override fun encodeInto(context: EncodingState) {
        // Consumes one step of input from context.pos: a digit pair, a mode latch, or one
        // character.
        var pos: kotlin.Int = context.pos
        val msg: kotlin.String = context.msg
        val length: kotlin.Int = msg.length
        if (pos < length) {
            var ch: kotlin.Char = msg[pos]
            var digits: kotlin.Int = 0
            // This counts the run of digits starting at context.pos using only the local pos, so
            // context.pos is untouched until a codeword is written.
            while (EncodingRules.isDigit(ch) && pos < length) {
                digits++
                if (++pos < length) {
                    ch = msg[pos]
                }
            }
            if (digits >= 2) {
                var firstDigit: kotlin.Int = msg[context.pos].code
                var secondDigit: kotlin.Int = msg[context.pos + 1].code
                if (!EncodingRules.isDigit(firstDigit.toChar()) || !EncodingRules.isDigit(secondDigit.toChar())) {
                    throw IllegalArgumentException("not digits: " + firstDigit.toChar() + secondDigit.toChar())
                }
                firstDigit -= 48
                secondDigit -= 48
                // Two digits become one codeword of 130 plus their value: "42" is written as 172
                // and advances pos by 2.
                context.writeCodeword((secondDigit + firstDigit * 10 + 130).toChar())
                context.pos += 2
                return
            }
        }
        var current: kotlin.Int = context.currentChar()
        // Asks which mode suits the text from the current position, with 0 passed as the current
        // mode; 0 back means stay in this one.
        val newMode: kotlin.Int = EncodingRules.lookAheadTest(msg, context.pos, 0)
        // Each non-zero mode writes its own latch codeword and sets newEncoding without consuming
        // a character; any other number throws.
        if (newMode != 0) {
            // write the latch codeword and switch to the chosen mode
            when (newMode) {
                1 -> {
                    context.writeCodeword('\u00e6')
                    context.newEncoding = 1
                    return
                }
                2 -> {
                    context.writeCodeword('\u00ef')
                    context.newEncoding = 2
                    return
                }
                3 -> {
                    context.writeCodeword('\u00ee')
                    context.newEncoding = 3
                    return
                }
                4 -> {
                    context.writeCodeword('\u00f0')
                    context.newEncoding = 4
                    return
                }
                5 -> {
                    context.writeCodeword('\u00e7')
                    context.newEncoding = 5
                    return
                }
                else -> throw IllegalStateException("Illegal mode: $newMode")
            }
        }
        // A character EncodingRules treats as extended writes a shift codeword and then the value
        // minus 127: char 200 becomes shift followed by 73.
        if (EncodingRules.isExtendedAscii(current.toChar())) {
            context.writeCodeword('\u00eb')
            current -= 127
            context.writeCodeword(current.toChar())
            context.pos++
        } else {
            // Other characters are written as their code plus one: 'A' (65) becomes 66.
            context.writeCodeword((current + 1).toChar())
            context.pos++
        }
    }

    /**
     * Returns a new, empty map on every call.
     */
    override fun getParameters(): HashMap<kotlin.String?, kotlin.Any?>? {
        return HashMap<kotlin.String?, kotlin.Any?>()
    }
}
