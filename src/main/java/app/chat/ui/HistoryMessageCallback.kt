/*
 * Takes the result of a history-message query for a chat screen and pushes the derived state into
 * the fragment and its OfoConversationActivity. An empty result seeds the chat from the activity's
 * chatRequestBean. Otherwise the first message decides whether a reply-request card is kept,
 * deleted or inserted. One pass over the list then counts messages per direction and collects
 * text, image and voice messages as report entities. These results feed spam counts, a per-target
 * cache, the quick-match panel state and an EventBus batch, and a superlike card action may be
 * sent last.
 */
package app.chat.ui

import android.text.TextUtils
import app.ui.binding.ChatViewBinding
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.OfoConversationFragment
import com.sylabex.ofo.business.chat.entity.ReportMessageEntity
import com.sylabex.ofo.business.chat.message.ReplyRequestMessage
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchStartMessage
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchSuccessMessage
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchTipMessage
import com.sylabex.ofo.business.login.LoginModel
import app.util3.MmkvStore
import org.greenrobot.eventbus.EventBus
import im.model.ReportMessageBatch
import io.rong.imkit.IMCenter
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import java.lang.ref.WeakReference

class HistoryMessageCallback(
    private val fragmentRef: WeakReference<OfoConversationFragment>
) : IRongCoreCallback.IGetMessageCallback {
    override fun onComplete(messageList: MutableList<Message>?, errorCode: IRongCoreEnum.CoreErrorCode?) {
        // The fragment is held weakly, so if it was collected before the query finished, the
        // result is dropped.
        val fragment = fragmentRef.get() ?: return
        // A null list and an empty list are treated alike and errorCode is not read; the panel is
        // set to state 1 in either case.
        if (messageList.isNullOrEmpty()) {
            if (fragment.activity is OfoConversationActivity) {
                (fragment.activity as OfoConversationActivity).apply {
                    // When the chat was opened from a request, its latest message is inserted as
                    // an incoming text from gened_id with its original sent time, followed by a
                    // reply-request card titled from the request.
                    if (chatRequestBean != null) {
                        val chatRequestBean = chatRequestBean!!
                        IMCenter.getInstance().insertIncomingMessage(
                            Conversation.ConversationType.PRIVATE,
                            chatRequestBean.gened_id,
                            chatRequestBean.gened_id,
                            Message.ReceivedStatus(1),
                            TextMessage(chatRequestBean.latestMessage),
                            chatRequestBean.latestMessageSentTime, null
                        )
                        fragment.insertReplyRequestMessage(chatRequestBean.title)
                    }

                }
            }
            fragment.updateQuickMatchPanel(1)
            return
        }

        // Special chats are stored per current user under the user_id followed by special_chat,
        // defaulting to an empty string; the membership tests below are substring checks with
        // contains.
        val specialChats= MmkvStore.getString(LoginModel.currentUser.user_id + "special_chat", "")
        // A reply-request card at the head of the list is deleted when the intent marks the peer
        // as a friend or the target is a special chat; otherwise its id is kept as
        // greetingMessageId.
        if (messageList[0].content is ReplyRequestMessage) {
            var flag =false
            // requireActivity would throw without an attached activity, so activity is checked
            // first.
            if (fragment.activity != null&&fragment.requireActivity().intent.getBooleanExtra("isFriend",false)){
                flag=true
            }
            if (flag){
                IMCenter.getInstance().deleteMessages(
                    Conversation.ConversationType.PRIVATE,
                    fragment.targetId,
                    intArrayOf(messageList[0].messageId),
                    null
                )
            }else {
                //判断targetId是否在specialChats中
                if (!specialChats!!.contains(fragment.targetId)){
                    fragment.greetingMessageId = messageList[0].messageId
                }else {
                    IMCenter.getInstance().deleteMessages(
                        Conversation.ConversationType.PRIVATE,
                        fragment.targetId,
                        intArrayOf(messageList[0].messageId),
                        null
                    )
                }
            }
        }else {
            // With no card present, one is inserted only when the first message's expansion says
            // is_friend is the string false, the intent lacks isFriend and the target is not a
            // special chat; the title comes from the chat title view.
            if (messageList[0].expansion!=null&&messageList[0].expansion!!.containsKey("is_friend")){
                if (messageList[0].expansion!!["is_friend"]=="false"){
                    if (fragment.activity is OfoConversationActivity){
                        if(!fragment.requireActivity().intent.getBooleanExtra("isFriend",false)){
                            if (!specialChats!!.contains(fragment.targetId)){
                                fragment.insertReplyRequestMessage(
                                    (fragment.activity as OfoConversationActivity).getBinding<ChatViewBinding>().title.text.toString()
                                )
                            }
                        }
                    }
                }
            }
        }
        // messageSize starts at the list size and loses one for each null, dirty text or
        // reply-request message; e.g. 10 messages with 2 dirty texts and 1 reply card give a
        // spamCount of 7.
        var messageSize = messageList.size
        var inputCount = 0
        var outputCount = 0
        var sendAtCount = 0
        val messages = ArrayList<ReportMessageEntity>()
        messageList.forEach {
            if (it == null) {
                messageSize -= 1
                return@forEach
            }
            // && binds tighter than ||, so the dirty extra is checked only on text messages, and
            // every reply-request message is skipped.
            if (it.content is TextMessage && TextUtils.equals((it.content as TextMessage).extra, "dirty") ||
                it.content is ReplyRequestMessage
            ) {
                messageSize -= 1
                return@forEach
            } else if (it.content is TextMessage || it.content is ImageMessage||it.content is HQVoiceMessage) {
                // Only text, image and voice messages become report entities; an image without
                // remoteUri or a voice message without mediaUrl keeps the entity's default
                // content.
                val entity = ReportMessageEntity()
                entity.objectName = (it.objectName)
                when (it.content) {
                    is TextMessage -> entity.content = (it.content as TextMessage).content ?: ""
                    is ImageMessage -> (it.content as ImageMessage).remoteUri?.let { uri -> entity.content = uri.toString() }
                    is HQVoiceMessage -> (it.content as HQVoiceMessage).mediaUrl?.let { uri -> entity.content = uri.toString() }
                }
                entity.senderUserId = it.senderUserId
                entity.sentTime = it.sentTime
                entity.messageId = it.messageId
                entity.uid = it.uId
                messages.add(entity)
                // sendAtCount counts only reportable messages that were not received, unlike
                // outputCount, which counts every non-skipped message of any type.
                if (it.messageDirection != Message.MessageDirection.RECEIVE) {
                    sendAtCount++
                }
            }
            // 统计双方发的消息数量
            if (it.messageDirection == Message.MessageDirection.RECEIVE) {
                // Every message that was not skipped reaches this count, including types that are
                // not reported; any direction other than RECEIVE counts as output.
                inputCount++
            } else {
                outputCount++
            }
        }
        fragment.spamCount = messageSize
        fragment.outputMessageCount = outputCount
        fragment.inputMessageCount = inputCount
        fragment.checkSendTextAd(sendAtCount)
        // The cache keys spamCount by targetId.
        OfoConversationFragment.messageCountCache.put(fragment.targetId, fragment.spamCount)
        // The collected entities replace the activity's reportMessages.
        if (fragment.activity is OfoConversationActivity) {
            (fragment.activity as OfoConversationActivity).reportMessages = messages
        }
        // The panel state comes from the first message, checked in order: a tip gives 2; a start
        // message gives 3 if received and 4 if sent; a success message or more than one outgoing
        // message gives 0; anything else gives 1. For example, a text first with outputCount 2
        // gives 0, and with outputCount 1 gives 1.
        val state = when {
            messageList[0].content is QuickMatchTipMessage -> {
                2
            }

            messageList[0].content is QuickMatchStartMessage -> {
                if (messageList[0].messageDirection == Message.MessageDirection.RECEIVE) 3 else 4
            }

            messageList[0].content is QuickMatchSuccessMessage || outputCount > 1 -> {
                0
            }

            else -> {
                1
            }
        }
        fragment.updateQuickMatchPanel(state)
        // Subscribers get the same entity list, tagged with targetId.
        EventBus.getDefault().post(ReportMessageBatch(fragment.targetId, messages))

        (fragment.activity as? OfoConversationActivity)?.let { activity ->
            (activity.userInfo ?: return).apply {
                // The card action needs at least one message each way, a superlike and no
                // friendship; with no userInfo, the return above ends onComplete before this
                // point.
                if (fragment.outputMessageCount >= 1 && fragment.inputMessageCount >= 1 && is_superlike && !is_friend) {
                    fragment.userViewModel.value.sendCardAction(0, this, "", "", 0)
                }
            }
        }
    }
}
