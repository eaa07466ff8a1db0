/*
 * Puts gift events into a party chat session and reports party level-ups. insertGiftMessage always
 * adds a party_gifts message. When the current user is among the targets, it may also add a
 * return_gift reminder, gated by a feature flag and by checkInsertReturnMessage's daily count and
 * per-sender interval. If the server asked for an NPC auto-thank, it then sends that text.
 * notifyPartyLevelUp copies new level info into the saved login user, then tells session listeners
 * when the charisma or wealth level rose.
 */
package app.party

import android.text.TextUtils
import android.util.Log
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ApiGiftMessage
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.Gift
import com.sylabex.party.message.custom.ReturnGiftInfo
import app.config3.ConfigCache
import app.config3.ConfigCache as FeatureConfig
import app.party.chat2.ReturnGiftMessageProvider
import app.util3.DateFormatter
import app.util3.LogHelper as Logger
import app.util3.MmkvStore
import java.util.LinkedList
import app.party.chat.SystemRtmMember as OfoRtmChannelMember

object PartyNotifier {
    const val DEFAULT_INDEX = 0
    private val  returnGiftMsgPool = LinkedList<ReturnGiftInfo>()

    // Writes a level-2 log entry only when both tag and message are non-empty.
    private fun log(tag: String, message: String) {
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
            Logger.log(Log.VERBOSE, tag, text)
        }
    }

    /**
     * Decides whether a return-gift reminder may be shown for this sender, and records the showing
     * when it returns true.
     */
    private fun checkInsertReturnMessage(senderUser: UserInfo): Boolean {
        if (LoginModel.isCurrentUser(senderUser.virtual_uid)) {
            log("checkInsertReturnMessage", "send to myself")
            return false
        }
        // Stored as "<date>:<count>"; the count only applies to today's date.
        val hasShowNum = MmkvStore.getVirtualUserString("sp_key_party_show_return_msg_num")!!
        // An empty record means nothing was shown yet, so the count is 0.
        val num = if (hasShowNum.isNotEmpty()) {
            try {
                val parts = hasShowNum.split(":")
                // A record from an earlier day resets the count to 0. A record with no colon or a
                // non-numeric count throws, and the catch below also gives 0.
                if (parts[0] == DateFormatter.getTodayDate()) {
                    parts[1].toInt()
                } else {
                    0
                }
            } catch (e: Exception) {
                log("checkInsertReturnMessage", "parse recordStr error: ${e.message}")
                0
            }
        } else {
            0
        }
        // The daily limit comes from config and defaults to 20.
        if (num > ConfigCache.getInt("show_return_msg_max_times_one_day", 20)) {
            log("checkInsertReturnMessage", "hasShowNum:$num exceed max limit")
            return false
        }
        val curTime = System.currentTimeMillis()
        val cache = ReturnGiftMessageProvider.cache
        // Senders with no earlier reminder skip the interval check.
        if (cache.containsKey(senderUser.virtual_uid)) {
            // Whole minutes, rounded down: 270000 ms since the last reminder gives 4, which is
            // under the default interval of 5, so no reminder.
            val minutes = (curTime - cache.getLong(senderUser.virtual_uid, 0L)) / (60 * 1000)
            if (minutes < ConfigCache.getInt("show_return_msg_interval_for_one", 5)) {
                log("checkInsertReturnMessage",  "show interval too short: $minutes minutes, need ${ConfigCache.getInt("show_return_msg_interval_for_one", 5)}")
                return false
            }
        }
        log("checkInsertReturnMessage", "insert return gift message, curTime:$curTime")
        // The per-sender time and the daily count are updated only here, once a reminder is
        // allowed.
        cache.putLong(senderUser.virtual_uid, System.currentTimeMillis())
        MmkvStore.putVirtualUserString("sp_key_party_show_return_msg_num", "${DateFormatter.getTodayDate()}:${num + 1}")
        return true
    }

    fun insertGiftMessage(
        session: PartySession,
        targetUsers: List<UserInfo>?,
        sendNum: Int,
        sendResults: java.util.ArrayList<*>?,
        senderUser: UserInfo?,
        gift: Gift?,
        msg: ApiGiftMessage?,
    ) {
        // The party_gifts message carries the gift, sender, first target, send results, count and
        // server message fields in its formatContent map.
        val giftMessage = ChatMessage(
            "party_gifts"
        )
        giftMessage.member = OfoRtmChannelMember()
        (giftMessage.formatContent as MutableMap<String, Any?>).putAll(
            mapOf(
                Pair("data", gift),
                Pair("from", senderUser),
                Pair("to", targetUsers?.get(
                    DEFAULT_INDEX
                )),
                Pair(
                    "send_results",
                    sendResults
                ),
                Pair("all", sendNum.toString()),
                Pair("send_id", msg?.send_id),
                Pair("ts", msg?.ts),
                Pair("npc_exist", msg?.npc_exist)
        ))
        log("GiftTrace","insert gift message:$gift")
        session.addMessage(giftMessage)

        // A reminder is considered only when the logged-in user's virtual_uid is among the
        // targets.
        targetUsers?.let { users ->
            val virtualUids = users.map { it.virtual_uid }
            if (virtualUids.contains(LoginModel.currentUser.virtual_uid)) {
                val giftName = gift?.name.orEmpty()
                // Both a known sender and the enableReturnGiftReminderMessage flag are required
                // before the limits are checked.
                if (senderUser != null && FeatureConfig.getBoolean("enableReturnGiftReminderMessage", false)) {
                    val needInsertReturnMessage = checkInsertReturnMessage(senderUser)
                    if (needInsertReturnMessage) {
                        val message = ChatMessage("return_gift").apply {
                            what = ReturnGiftInfo(giftName, senderUser)
                        }
                        session.addMessage(message)
                    }
                }
            }
        }

        // An auto-thank is sent to the target whose virtual_uid matches the thank's; targetUser
        // stays null if none matches.
        msg?.npc_auto_thank?.let { autoThank ->
            var targetUser = targetUsers?.find { it.virtual_uid == autoThank.virtual_uid }
            // The sender, when known, is prefixed as an @(name:…,id:…) mention before the thank
            // text.
            val text = buildString {
                senderUser?.let { append("@(name:${it.nickname},id:${it.virtual_uid}) ") }
                append(autoThank.msg)
            }
            session.sendMessage(targetUser, text)
        }
    }


    /** insertGiftMessage under the name the gift message handler uses. */
    fun dispatchGift(
        session: PartySession,
        targetUsers: List<UserInfo>?,
        sendNum: Int,
        sendResults: java.util.ArrayList<*>?,
        senderUser: UserInfo?,
        gift: Gift?,
        msg: ApiGiftMessage?,
    ) = insertGiftMessage(session, targetUsers, sendNum, sendResults, senderUser, gift, msg)

    /**
     * Returns early when there is no party session or no login session, so nothing is saved or
     * reported then.
     */
    fun notifyPartyLevelUp(userInfo: UserInfo, type: String) {
        val partySession = PartyChatManager.getInstance().session ?: return
        if (!LoginModel.hasSession()) {
            return
        }
        // Read before the saved user is changed; it is the earlier level used for comparison
        // below.
        val lastPartyLevelInfo = PartyChatManager.getInstance().getPartyLevelInfo()
        val curLoginSession = LoginModel.currentUser
        // Top-level and virtual-user level info are each copied only when present, and the user is
        // then saved.
        if (userInfo.party_level_info != null) {
            curLoginSession.party_level_info = userInfo.party_level_info
        }
        if (userInfo.virtual_user_info.party_level_info != null) {
            curLoginSession.virtual_user_info.party_level_info = userInfo.virtual_user_info.party_level_info
        }
        LoginModel.saveUser(curLoginSession)

        // Top-level info wins over the virtual user's. If both are null, the method returns after
        // saving.
        val curPartyLevelInfo = if (userInfo.party_level_info != null) {
            userInfo.party_level_info
        } else {
            userInfo.virtual_user_info.party_level_info
        } ?: return
        // Only charisma_level_up and wealth_level_up notify listeners; any other type just saves
        // the user.
        val isCharismaLevelUp = "charisma_level_up" == type
        val listeners = partySession.listeners
        if (isCharismaLevelUp) {
            val received = lastPartyLevelInfo?.received
            // Charisma compares the received level: going from 3 to 4 notifies, staying at 4 does
            // not. With no earlier info nothing is sent.
            if (lastPartyLevelInfo == null || received == null || curPartyLevelInfo.received.level <= received.level) {
                return
            }
            listeners.forEach {
                it.onPartyLevelChanged(lastPartyLevelInfo, curPartyLevelInfo)
            }
        } else if ("wealth_level_up" == type) {
            val sent = lastPartyLevelInfo?.sent
            // Wealth compares the sent level in the same way.
            if (lastPartyLevelInfo == null || sent == null || curPartyLevelInfo.sent.level <= sent.level) {
                return
            }
            listeners.forEach {
                it.onPartyLevelChanged(lastPartyLevelInfo, curPartyLevelInfo)
            }
        }
    }
}
