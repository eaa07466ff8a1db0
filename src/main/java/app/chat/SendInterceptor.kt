/*
 * Hooks into Rong IM sending to attach sender data and tracing to each outgoing message and to log
 * analytics around it. Before a send, it serializes a snapshot of the current user into the
 * content extra and tags the message with a random traceId in its expansion. It also starts a span
 * under that id and records a click event with a mark id saved per traceId. After the send, it
 * builds an analytics event for the conversation type and counts history through
 * MessageSendTracker. It also posts EventBus notices. Every hook returns false, so the SDK's own
 * handling always continues.
 */
package app.chat

import analytics.GAEvent
import android.text.TextUtils
import androidx.appcompat.app.EventBuilders
import app.chat.ui.ConversationMessagesCallback
import app.chat.ui.MessageUtils
import app.chat.ui.RongImManager
import app.core2.TimeUtils
import app.iterators.MapUtils
import app.trace.Tracing
import app.util3.JsonUtils
import app.util3.NotificationDialog
import app.util3.write
import com.sylabex.ofo.business.chat.MessageSendTracker
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.OfoConversationFragment
import com.sylabex.ofo.business.chat.message.CmdMessage
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchSuccessMessage
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.entity.VirtualInfo
import org.greenrobot.eventbus.EventBus
import im.model.ContentBox
import im.model.TargetIdBox
import io.rong.imkit.MessageInterceptor
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage
import java.util.UUID
import kotlin.jvm.internal.Ref.IntRef

/**
 * Sender interceptor
 */
class SendInterceptor : MessageInterceptor {

    /**
     * Latest mark, built as user id, underscore, current millis (e.g. "u1_1000"). Set before each
     * tracked send and reset to empty after a sent message is processed.
     */
    lateinit var markId: String

    /**
     * Maps traceId to the mark made for that message, so the sent callback gets the right mark
     * even if later sends have overwritten markId. It is concurrent because the two hooks may run
     * on different threads.
     */
    private val markIds = java.util.concurrent.ConcurrentHashMap<String, String>()

    /**
     * The insert and receive hooks pass everything through untouched.
     */
    override fun interceptOnInsertIncomingMessage(type: Conversation.ConversationType, targetId: String, senderId: String, status: Message.ReceivedStatus, content: MessageContent, sentTime: Long): Boolean {
        return false
    }

    override fun interceptOnInsertOutgoingMessage(type: Conversation.ConversationType, targetId: String, status: Message.SentStatus, content: MessageContent, sentTime: Long): Boolean {
        return false
    }

    override fun interceptReceivedMessage(message: Message?, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
        return false
    }

    override fun interceptOnSendMessage(message: Message?): Boolean {
        // The message count comes from the conversation fragment's cache; it is 0 when the
        // targetId is null or not cached. Null profile fields become empty strings or lists so the
        // JSON always has every key.
        val oldUserInfo = UserInfo(
                user_id = LoginModel.currentUser.user_id ?: "",
                gender = LoginModel.currentUser.gender ?: "",
                nickname = LoginModel.currentUser.nickname ?: "",
                age = LoginModel.currentUser.age,
                country = LoginModel.currentUser.country ?: "",
                photos = LoginModel.currentUser.photos ?: emptyList(),
                gened_id = LoginModel.currentUser.gened_id ?: "",
                message_count = if (message?.targetId != null) OfoConversationFragment.messageCountCache[message.targetId]
                        ?: 0 else 0,
                country_name = LoginModel.currentUser.country_name ?: "",
                avatar = LoginModel.currentUser.avatar ?: "",
                real_uid = LoginModel.currentUser.real_uid ?: "",
                virtual_user_info = LoginModel.currentUser.virtual_user_info ?: VirtualInfo()
        )

        //Put to content extra
        message?.content?.extra =  JsonUtils.toJson2(oldUserInfo)
        val logText = StringBuilder().apply {
            val part = "message?.content?.extra:${message?.content?.extra}"
            if (!TextUtils.isEmpty(part)) {
                append(part)
            }
        }.toString()
        if (!TextUtils.isEmpty("interceptOnSendMessage") && !TextUtils.isEmpty(logText)) {
            write(2, "interceptOnSendMessage", logText)
        }

        EventBuilders.eventWith("im_send_app", "type", "send_message").apply {
            //Chat mode
            putInt(OfoConversationActivity.chatMode, "limit_chat")
        }.track2()

        val traceId: String = UUID.randomUUID().toString()
        // The expansion holds exactly one entry, traceId, which SendEventListener and
        // interceptOnSentMessage both read back.
        message?.canIncludeExpansion = true
        message?.expansion = MapUtils.mapOfPair(Pair("traceId", traceId))
        // A span exists only when a tracer is available; otherwise SendEventListener finds nothing
        // to end.
        Tracing.tracer()?.let {
            Tracing.spans[traceId] = it.spanBuilder("发送消息").startSpan()
        }

        // Quick-match success messages get no mark and no click event, so their sent callback
        // resolves an empty sendMarkId.
        if (message != null && message.content !is QuickMatchSuccessMessage) {
            markId = LoginModel.currentUser.user_id + "_" + TimeUtils.nowMillis()
            markIds[traceId] = markId
            EventBuilders.eventWith(
                    if (message.conversationType == Conversation.ConversationType.GROUP) {
                        // Groups whose targetId contains "love" report under "im", other groups
                        // under "virtual_im", and private chats under "im".
                        if (message.targetId.contains("love")) "im" else "virtual_im"
                    } else {
                        "im"
                    },
                    "action",
                    "click_send_msg")
                    .apply {
                        putString("mark_id", markId)
                        putString("msg_type",
                                MessageUtils.messageTypeName(message))
                        // if group message append group_id
                        if (message.conversationType == Conversation.ConversationType.GROUP) {
                            putString("group_id", message.targetId)
                        } else {
                            putString("other_user_id", getPeerUserId(message))
                        }
                        // Page name is "im" when displayState is 1, otherwise "im_floating".
                        setPageName((if (OfoConversationActivity.displayState == 1) "im" else "im_floating"))
                    }
                    .track2()
        }
        return false
    }

    override fun interceptOnSentMessage(message: Message?): Boolean {
        // A null content also passes this check, because only QuickMatchSuccessMessage content is
        // excluded.
        if (null != message && (message.content == null || message.content !is QuickMatchSuccessMessage)) {
            val gaPageName: String? = getPeerUserId(message)
            // Only messages with a nonzero messageId get the analytics event and the history
            // count.
            if (message.messageId != 0) {
                val gaEvent = if (message.conversationType == Conversation.ConversationType.GROUP) {
                    if (message.targetId.contains("love")) {
                        GAEvent("im").apply {
                            putString("group_id", message.targetId)
                            putBoolean("is_be_friend", RongImManager.initialized)
                            putBoolean("is_tag", RongImManager.imEnabled)
                        }
                    } else {
                        GAEvent("virtual_im").apply {
                            putString("group_id", message.targetId)
                            OfoConversationActivity.currentUserInfo?.run {
                                putString("other_user_id", real_uid)
                                putString("other_virtual_uid", virtual_uid)
                            }
                        }
                    }
                } else {
                    EventBuilders.eventWith("im", "other_user_id", gaPageName).apply {
                        putBoolean("is_be_friend", RongImManager.initialized)
                        putBoolean("is_tag", RongImManager.imEnabled)
                        // The cached source text is consumed once: it is attached here and cleared
                        // so the next send does not reuse it.
                        if (!NotificationDialog.cachedText.isNullOrEmpty()) {
                            putString("source", NotificationDialog.cachedText)
                            NotificationDialog.cachedText = ""
                        }
                    }
                }
                // The message text is added as a tag only when imEnabled is set and the content is
                // text; a null text becomes empty.
                if (RongImManager.imEnabled) {
                    if (message.content is TextMessage) {
                        gaEvent.putString("tag", (message.content as TextMessage).content ?: "")
                    }
                }
                // Both flags are reset after every tracked sent message, so they affect only the
                // one send that follows their being set.
                RongImManager.initialized = false
                RongImManager.imEnabled = false
                val ids: ArrayList<Int> = arrayListOf()
                val texts: ArrayList<Int> = arrayListOf()
                // The history window starts at the time stored for this target in indexCache. A
                // missing or non-numeric entry falls back to today's start, so a first message to
                // a new peer counts only today's history.
                val sendDateText = MessageUtils.indexCache.run {
                    val dateFor2DayAgo = if (this.containsKey(message.targetId)) {
                        (this[message.targetId] as? Number)?.toLong() ?: MessageUtils.todayStartMillis()
                    } else {
                        MessageUtils.todayStartMillis()
                    }
                    dateFor2DayAgo
                }
                // Mutable counters and id lists are shared with the tracker, which fills them when
                // the history result arrives.
                val send = IntRef()
                val newText = IntRef()
                // Removing the entry means each traceId's mark is used at most once and the map
                // does not grow. A message without an expansion or without a stored mark yields an
                // empty string.
                val sendMarkId = message.expansion?.get("traceId")?.let { markIds.remove(it) } ?: ""
                val tracker = MessageSendTracker(message, send, ids, newText, texts, gaEvent, sendMarkId)

                //Statistical contact message
                try {
                    // Asks for no messages before and up to 360 after the window start; the
                    // callback hands the result to the tracker.
                    RongIMClient.getInstance().getHistoryMessages(message.conversationType, message.targetId, sendDateText, 0, 360,
                            ConversationMessagesCallback(tracker))
                } catch (e: Exception) {
                    // If the call throws synchronously, the tracker still runs with no history so
                    // its event is not lost.
                    tracker.invoke(null)
                }
                EventBus.getDefault().post(TargetIdBox(message.targetId))
                markId = ""
            }

        }

        // This runs for every message that is not a CmdMessage, including a null message or one
        // that was skipped above.
        if (message?.content !is CmdMessage) {
            EventBus.getDefault().post(ContentBox(null))
        }

        // The success event is tracked on every call, regardless of message type or null.
        EventBuilders.eventWith("im_send_app", "type", "send_message_success")
                .apply {
                    //Chat mode
                    putInt(OfoConversationActivity.chatMode, "limit_chat")
                }.track2()
        return false
    }

    companion object {
        @JvmStatic
        fun getPeerUserId(message: Message?): String? {
            if (null == message) {
                return ""
            }
            var gaEventValue: String? = ""
            val info = RongUserInfoManager.getInstance().getUserInfo(message.targetId)
            if (info != null && !info.extra.isNullOrEmpty()) {
                try {
                    val userInfo = JsonUtils.GSON.fromJson(info.extra, UserInfo::class.java)
                    gaEventValue = userInfo.user_id
                } catch (e: Exception) {
                }
            }
            return gaEventValue
        }
    }
}
