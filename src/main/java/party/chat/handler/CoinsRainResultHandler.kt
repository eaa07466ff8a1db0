/*
 * Handles "coins_rain_result": it logs the payload and always broadcasts the result on EventBus.
 * When the result list is non-empty, it also announces the rain to the channel as a
 * "start_coins_rain" message and adds a local result chat message. The broadcast goes out even for
 * a null payload, while the announcement and chat message do not.
 */
package party.chat.handler

import android.text.TextUtils
import app.iterators.ListBuilders
import app.party.CoinsRainResultHolder
import app.party.PartyChatManager
import app.party.PartySession
import app.party.VoiceEngineHolder
import app.party.chat.RtmMessageWrapper
import app.util.PartyMessageHelper
import app.util3.JsonUtils
import app.util3.write
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.redpacket.CoinsRainResultModel
import java.lang.reflect.Type
import java.util.HashMap

class CoinsRainResultHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return ListBuilders.listOf("coins_rain_result")
    }

    override fun getPayloadType(): Type? {
        return CoinsRainResultModel::class.java
    }

    override fun handleMessage(session: PartySession, msgWrapper: RtmMessageWrapper) {
        val rawData: CoinsRainResultModel? = msgWrapper.rawData as CoinsRainResultModel?

        val logBuilder = StringBuilder()
        var logText: String? =
            "End: " + rawData?.coins_rain_id + ", " + rawData?.sender_user_info + ", " + rawData?.target + ", " + rawData?.target
        if (!TextUtils.isEmpty(logText)) logBuilder.append(logText)
        logText = logBuilder.toString()
        if (!TextUtils.isEmpty("CoinsRain") && !TextUtils.isEmpty(logText)) write(
            2, "CoinsRain",
            logText
        )

        org.greenrobot.eventbus.EventBus.getDefault().post(CoinsRainResultHolder().apply {
            this.result = rawData
        })

        // A null payload or an empty result ends handling here, after the holder event has already
        // been posted.
        if (rawData?.result.isNullOrEmpty()) return

        val senderUserInfo: UserInfo? = rawData?.sender_user_info
        val target = rawData?.target ?: 0
        // Sending depends on PartyChatManager's current session, but the chat message below goes
        // to the session passed in, whether or not a manager session exists.
        if (PartyChatManager.getInstance().session != null) {
            val sendMsg =
                VoiceEngineHolder.getInstance().getRtmClient()
                    .createMessage("start_coins_rain")
            val params = HashMap<String?, Any?>()

            var suffix = ""
            // Target 1 appends "(room followers only)", target 2 appends "(room members only)" and
            // any other value adds nothing. For example, target 2 gives the start text followed
            // directly by "(room members only)".
            if (target == 1) {
                suffix = "(room followers only)"
            }
            if (target == 2) {
                suffix = "(room members only)"
            }

            // Falls back to the application context when no activity is current. The !! requires
            // sender_user_info whenever result is non-empty and throws here otherwise.
            val startText =
                (ActivityHolder.getCurrentBaseActivity() ?: OfoApp.getAppContext()).getString(
                    R.string.party_s_just_started_the_coins_rain,
                    senderUserInfo!!.nickname
                )

            params.put("content", startText + suffix)
            params.put("user_id", senderUserInfo.virtual_uid)
            params.put("avatar", senderUserInfo.avatar)
            params.put("name", senderUserInfo.nickname)
            // "from" carries the whole sender info as JSON, while user_id, avatar and name repeat
            // single fields of it.
            params.put("from", JsonUtils.toJson2(rawData?.sender_user_info))
            PartyMessageHelper.sendChatroomMessage(sendMsg, params, false)
        }

        val msg = ChatMessage("coins_rain_result")
        msg.what = rawData
        session.addMessage(msg)
    }
}
