package com.sylabex.ofo.business.chat

import analytics.GAEvent
import app.chat.ui.MessageUtils
import app.chat.ui.MessageUtils.toIntListString
import io.rong.imlib.model.Message
import kotlin.jvm.internal.Ref

/**
 * Finishes the statistics of one sent message from the conversation's recent history: counts the
 * messages sent ([send], their ids in [ids]) and received ([received], their ids in
 * [receivedIds]), puts the counts on [gaEvent] with the send's [markId] and reports it. A null
 * history (the query failed) reports the counts as they stand.
 */
class MessageSendTracker(
    val message: Message,
    val send: Ref.IntRef,
    val ids: ArrayList<Int>,
    val received: Ref.IntRef,
    val receivedIds: ArrayList<Int>,
    val gaEvent: GAEvent,
    val markId: String
) : (List<Message>?) -> Unit {

    override fun invoke(messages: List<Message>?) {
        messages?.forEach {
            if (it.messageDirection == Message.MessageDirection.SEND) {
                send.element++
                ids.add(it.messageId)
            } else {
                received.element++
                receivedIds.add(it.messageId)
            }
        }
        gaEvent.putString("mark_id", markId)
        gaEvent.putString("msg_type", MessageUtils.messageTypeName(message))
        gaEvent.putInt(send.element, "send_count")
        gaEvent.putInt(received.element, "receive_count")
        gaEvent.putString("send_ids", ids.toIntListString())
        gaEvent.putString("receive_ids", receivedIds.toIntListString())
        gaEvent.track2()
    }
}
