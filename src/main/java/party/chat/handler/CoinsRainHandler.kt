/*
 * Handles a "coins_rain" message by parsing its raw "data" parameter and deciding from target
 * whether this user should see the rain. If so, it opens PartyCoinsRainDialog on the current
 * PartyChatActivity and posts CoinsRainStartedEvent. The payload is read from params rather than
 * rawData, since getPayloadType returns null.
 */
package party.chat.handler

import android.text.TextUtils
import app.party.CoinsRainStartedEvent
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import app.util3.JsonUtils
import app.util3.write
import app.ui.LiteEyeUtils
import com.sylabex.ActivityHolder
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.redpacket.CoinsRainRTMModel
import com.sylabex.party.redpacket.PartyCoinsRainDialog
import common.bundle.BundleUtils
import app.iterators.ListBuilders
import java.lang.reflect.Type

class CoinsRainHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return ListBuilders.listOf("coins_rain")
    }

    override fun getPayloadType(): Type? {
        return null
    }

    override fun handleMessage(session: PartySession, msgWrapper: RtmMessageWrapper) {
        val logBuilder = StringBuilder()
        // The start log is written before the null check, so a message without data still logs
        // "Start: null".
        var logText: String? = "Start: " + msgWrapper.params.get("data")
        if (!TextUtils.isEmpty(logText)) logBuilder.append(logText)
        logText = logBuilder.toString()
        if (!TextUtils.isEmpty("CoinsRain") && !TextUtils.isEmpty(logText)) write(
            2, "CoinsRain",
            logText
        )

        val data = msgWrapper.params.get("data") ?: return

        val model = JsonUtils.gson.fromJson(
            data.toString(), CoinsRainRTMModel::class.java
        )

        var shouldPop = false
        // Target 0 pops for everyone. Target 1 also needs the room to be followed, and target 2
        // needs in_group. For targets 1, 2 and any other value, the sender and the host always
        // pass.
        when (model.target) {
            0 -> shouldPop = true
            1 -> shouldPop =
                session.room!!.is_followed || LoginModel.isCurrentUser(
                    model.user_id
                ) || session.isHostSelf()

            2 -> shouldPop =
                session.room!!.in_group || LoginModel.isCurrentUser(
                    model.user_id
                ) || session.isHostSelf()

            else -> shouldPop =
                LoginModel.isCurrentUser(
                    model.user_id
                ) || session.isHostSelf()
        }

        if (!shouldPop) {
            return
        }

        // Nothing is shown, and no event is posted, unless the foreground activity is a
        // PartyChatActivity.
        if (ActivityHolder.getCurrentBaseActivity() == null || ActivityHolder.getCurrentBaseActivity() !is PartyChatActivity) {
            return
        }

        val activity = ActivityHolder.getCurrentBaseActivity()
        activity?.let {
            LiteEyeUtils.showDialogSafely(
                it,
                PartyCoinsRainDialog().apply { arguments = BundleUtils.of("data" to model) }
            )
        }

        // Posted only after the dialog was requested, so subscribers hear of it only when this
        // user was shown the rain.
        org.greenrobot.eventbus.EventBus.getDefault().post(CoinsRainStartedEvent())
    }
}
