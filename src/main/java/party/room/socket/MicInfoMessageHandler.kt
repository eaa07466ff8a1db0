/*
 * Applies mic_info admin messages to the shared EvbeRoCardHelper state. It reads a sequence number
 * from the message extras and drops a message that is older than the stored one but within 10,000
 * of it. Otherwise it converts the raw per-seat map, stores it with its sequence, calls
 * updateOnMicCount and rebinds the card's mic layout.
 */
package party.room.socket

import android.text.TextUtils
import android.util.Log
import app.cardmsg.BaseAdminMsgHandler
import app.util3.LogHelper as Logger
import app.party.chat.RtmMessageWrapper
import app.evbero.cardvoice.EvbeRoCardHelper
import com.sylabex.party.entity.EvbeRo
import kotlin.math.abs

class MicInfoMessageHandler : BaseAdminMsgHandler() {

    override fun getMsgTypes(): List<String>
        {
            return listOf(
                "mic_info"
            )
        }

    override fun handleAdminMessage(wrapper: RtmMessageWrapper) {
        // A missing or non-Int "seq" extra throws here. Example: stored 50,000 and seq 45,000
        // gives a gap of 5,000, so the message is skipped; seq 30,000 gives a gap of 20,000, so it
        // is applied.
        val seq = (wrapper.extras["seq"] as Int?)!!.toLong()
        // Skip updates older than the last applied one, unless the gap is too large to be a stale message
        if (EvbeRoCardHelper.joinTime > seq && abs(seq - EvbeRoCardHelper.joinTime) < 10_000) {
            val text = StringBuilder().apply {
                val part = "ignore old seq:$seq"
                if (!TextUtils.isEmpty(part)) append(part)
            }.toString()
            if (!TextUtils.isEmpty("CardMicInfoHandler") && !TextUtils.isEmpty(text)) {
                Logger.log(Log.VERBOSE, "CardMicInfoHandler", text)
            }
            return
        }
        val data = EvbeRo.toMicStatusMap(
            wrapper.rawData as Map<Int, com.sylabex.party.entity.PartyMicInfo>
        )
        // The sequence is saved before the map so the next message is compared against this one.
        EvbeRoCardHelper.joinTime = seq
        EvbeRoCardHelper.micStatusMap = data.toMutableMap()
        EvbeRoCardHelper.updateOnMicCount()
        EvbeRoCardHelper.cardView?.binding?.micLayout?.bindMicStatus(data)
    }

}
