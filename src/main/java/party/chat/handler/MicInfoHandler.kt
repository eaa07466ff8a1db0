/*
 * Applies mic_info updates to the session's mic list. A message is used only when its party_id
 * matches the current room and its seq is not a recent older value. The payload, built through
 * MicInfoTypeToken as a map keyed by Int, is converted by EvbeRo.toMicStatusMap and passed to
 * updateMicList with seq as a Long.
 */
package party.chat.handler

import android.text.TextUtils
import app.party.PartySession
import app.party.chat.RtmMessageWrapper
import app.util3.write
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.PartyMicInfo
import java.lang.reflect.Type
import kotlin.math.abs

internal class MicInfoHandler : PartyMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("mic_info")
    }

    override fun getPayloadType(): Type {
        return MicInfoTypeToken().type
    }

    override fun handleMessage(session: PartySession, wrapper: RtmMessageWrapper) {
        if (!TextUtils.equals(wrapper.params["party_id"] as String?, session.room.id)) {
            return
        }
        val seq = (wrapper.params["seq"] as Int?)!!
        // Drops a seq that is below serverTime by less than 10 * 1000. With serverTime 50000, seq
        // 45000 is ignored, while seq 30000 (a gap of 20000) and seq 50000 are both accepted.
        if (session.serverTime > seq && abs(seq - session.serverTime) < 10 * 1000) {
            logMessage("MicInfoHandler", "ignore old seq:$seq")
            return
        }
        val micInfoMap = EvbeRo.toMicStatusMap(wrapper.rawData as Map<Int, PartyMicInfo>?)
        logMessage("MicInfoHandler", "onReceive: $micInfoMap")
        session.updateMicList(micInfoMap, seq.toLong())
    }
}

// Writes the message at level 2 only when both tag and text are non-empty.
private fun logMessage(tag: String, message: String) {
    val builder = StringBuilder()
    if (!TextUtils.isEmpty(message)) {
        builder.append(message)
    }
    val text = builder.toString()
    if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
        write(2, tag, text)
    }
}
