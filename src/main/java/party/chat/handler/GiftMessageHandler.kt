/*
 * Turns incoming party_gifts messages into per-receiver gift results and hands them to
 * PartyNotifier. handleMessage either processes the message itself or, when it carries a msg_list,
 * processes each child after copying the parent's sender and outfit fields into it.
 * handleGiftResults fills the message's gift_info, builds one SendGiftResult per res entry keyed
 * by receiver uid, logs the gift and, when the current user is a receiver, may start
 * ReceivedGiftRequest. Dispatch happens only on the main thread and only while a session exists.
 */
package party.chat.handler

import android.os.Looper
import android.text.TextUtils
import app.network.launchInScope
import app.party.GiftLazyMessage
import app.party.MineLevelCheckCoroutine as ReceivedGiftRequest
import app.party.CharismaLevelUpReporter as ReceivedGiftCallback
import app.party.PartyChatManager
import app.party.PartyNotifier
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import app.util3.write
import com.blankj.utilcode.util.LogUtils
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ApiGiftMessage
import com.sylabex.party.entity.SendGiftResult
import kotlinx.coroutines.GlobalScope
import java.lang.reflect.Type

class GiftMessageHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("party_gifts")
    }

    override fun getPayloadType(): Type {
        return ApiGiftMessage::class.java
    }

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        // The non-null assertion means a wrapper without decoded data throws here instead of being
        // skipped.
        val message: ApiGiftMessage = wrapper.getRawData()!! as ApiGiftMessage
        val msgList = message.msg_list
        if (msgList == null || msgList.isEmpty()) {
            handleGiftResults(message)
        } else {
            // Each child inherits sender_info, current_used_resources and wearing_suit from the
            // parent, because it is handled as a message of its own.
            for (msg in message.msg_list) {
                msg.sender_info = message.sender_info
                msg.current_used_resources = message.current_used_resources
                msg.wearing_suit = message.wearing_suit
                handleGiftResults(msg)
            }
        }
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method to Java callers. An empty res list returns
         * before anything is changed, logged or dispatched.
         */
        @JvmStatic
        fun handleGiftResults(message: ApiGiftMessage) {
            if (message.res.isEmpty()) {
                return
            }
            val receivers = ArrayList<UserInfo>()
            val results = HashMap<String, SendGiftResult>()
            val senderInfo = message.sender_info
            val giftInfo = message.gift_info
            // gift_info is modified in place, so the message's own gift object holds these values
            // afterwards.
            giftInfo.gift_type = message.type
            giftInfo.blind_gift_type = message.blind_gift_type
            // Worked case: gift_num 5, nreceivers 0 and three res entries give a sendCount of 15.
            // With nreceivers 4 it would be 20.
            val receiverCount = if (message.nreceivers <= 0) message.res.size else message.nreceivers
            giftInfo.sendCount = message.gift_num * receiverCount
            // The combo of the first res entry is used for the whole gift.
            giftInfo.combo = message.res[0].combo
            giftInfo.played = false
            giftInfo.wearing_suit = message.wearing_suit
            giftInfo.current_suit = message.current_suit
            giftInfo.current_used_resources = message.current_used_resources
            giftInfo.accelerate_value = message.accelerate_value
            giftInfo.rewards = message.rewards
            giftInfo.gift_num = message.gift_num
            for (data in message.res) {
                val result = SendGiftResult()
                result.user_info = data.receiver_info
                result.user_id = result.user_info.virtual_uid
                result.charm_value = message.charm_value
                result.recycle_diamonds = data.recycle_diamonds
                result.words = data.words
                result.lucky_id = data.lucky_id
                result.senderRewardData = message.sender_reward
                result.combo = data.combo
                result.gift_num = message.gift_num
                // If two res entries share a receiver uid, only the later result stays in the map,
                // while receivers still lists both users.
                results[result.user_id] = result
                receivers.add(data.receiver_info)
            }

            // showOutfit is set only when the message carries a current_suit and the current user
            // is among the receivers.
            if (message.current_suit != null) {
                val suitReceiver = receivers.firstOrNull { LoginModel.isMe(it.virtual_uid) }
                if (suitReceiver != null) {
                    giftInfo.showOutfit = true
                }
            }

            val logPart = "receive gift:$giftInfo"
            val builder = StringBuilder()
            if (!TextUtils.isEmpty(logPart)) {
                builder.append(logPart)
            }
            val logText = builder.toString()
            if (!TextUtils.isEmpty("GiftTrace") && !TextUtils.isEmpty(logText)) {
                write(2, "GiftTrace", logText)
            }

            val selfReceiver = receivers.firstOrNull { LoginModel.isMe(it.virtual_uid) }
            if (selfReceiver != null) {
                val giftType = giftInfo.gift_type
                // ReceivedGiftRequest starts only when the current user received a gift whose type
                // is null, empty or frame.
                if (giftType.isNullOrEmpty() || giftInfo.gift_type == "frame") {
                    launchInScope(GlobalScope, ReceivedGiftRequest(1, null), ReceivedGiftCallback, null)
                }
            }

            val lazyMessage = GiftLazyMessage(results, senderInfo, receivers, message.calculator_info, giftInfo, message)

            // Gifts are only dispatched from the main thread
            if (Looper.myLooper() != Looper.getMainLooper()) {
                LogUtils.d("PartyGiftLazySender", "please check current looper...")
                return
            }
            // Without a session the gift is dropped after logging.
            val session = PartyChatManager.getInstance().session ?: return

            // 2: sent to all, 1: sent to all mics, 0: single receiver, 3: several receivers
            var sendType = 3
            if (message.is_send_to_all) {
                sendType = 2
            } else if (message.res.size > 1) {
                if (message.is_all_mic) {
                    sendType = 1
                }
            } else {
                sendType = 0
            }

            // Every type other than 0 dispatches once, with all receivers and all results
            // together.
            if (sendType != 0) {
                PartyNotifier.dispatchGift(session, receivers, sendType, ArrayList(results.values), senderInfo, giftInfo, message)
                return
            }

            // Type 0 arises only from a single res entry, so this loop runs once. It dispatches a
            // one-receiver list with that receiver's result, if the uid lookup finds one.
            for (receiver in receivers) {
                val singleReceiver = ArrayList<UserInfo>()
                singleReceiver.add(receiver)
                val result = results[receiver.virtual_uid]
                val singleResult = ArrayList<SendGiftResult>()
                if (result != null) {
                    singleResult.add(result)
                }
                PartyNotifier.dispatchGift(
                    session,
                    singleReceiver,
                    sendType,
                    singleResult,
                    lazyMessage.senderInfo,
                    lazyMessage.giftInfo,
                    lazyMessage.giftMessage
                )
            }
        }
    }
}
