/*
 * Handles the end of a box rain. The payload, parsed as BoxRainResultModel, is logged, posted on
 * EventBus inside a BoxRainResultHolder, and then added to the session chat as a box_rain_result
 * message. A null payload is not rejected, so the holder and the chat message can carry a null
 * result.
 */
package party.chat.handler

import android.text.TextUtils
import app.party.BoxRainResultHolder
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import app.util3.JsonUtils
import app.util3.write
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.mysterybox.BoxRainResultModel
import java.lang.reflect.Type

internal class BoxRainResultHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("box_rain_result")
    }

    override fun getPayloadType(): Type? {
        return BoxRainResultModel::class.java
    }

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        val result = wrapper.rawData as BoxRainResultModel?
        logMessage("BoxRain", "End: $result")
        org.greenrobot.eventbus.EventBus.getDefault().post(BoxRainResultHolder().apply {
            this.result = result
        })
        session.addMessage(ChatMessage("box_rain_result").apply {
            what = result
            // The sender's user info is stored as a JSON string under info, next to the full
            // result held in what.
            params["info"] = JsonUtils.toJson2(result?.sender_user_info)
        })
    }
}

// Writes the message at level 2 only when both tag and text are non-empty.
private fun logMessage(tag: String, message: String) {
    // Because it is private at top level, this logger is visible only in this file, so the
    // identical copies in other handler files do not clash.
    val builder = StringBuilder()
    if (!TextUtils.isEmpty(message)) {
        builder.append(message)
    }
    val text = builder.toString()
    if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
        write(2, tag, text)
    }
}
