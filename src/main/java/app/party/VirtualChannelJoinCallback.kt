/*
 * Result callback for joining an Agora RTM channel. On success it sets the joined flag on
 * RtmMessageListener, imported here as VirtualChannelHolder, and logs the result.
 */
package app.party

import android.text.TextUtils
import app.util3.write
import app.party.RtmMessageListener as VirtualChannelHolder
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class VirtualChannelJoinCallback : ResultCallback<Void?> {
    override fun onSuccess(result: Void?) {
        VirtualChannelHolder.joined = true
        debug("join success")
    }

    override fun onFailure(info: ErrorInfo?) {
        // A failure is only logged and joined is not reset, so a value already set to true stays
        // true.
        debug("join fail $info")
    }

}

// Logs a non-empty message under the VirtualChannel tag.
private fun debug(message: String) {
    val builder = StringBuilder()
    if (!TextUtils.isEmpty(message)) {
        builder.append(message)
    }
    val text = builder.toString()
    if (!TextUtils.isEmpty("VirtualChannel") && !TextUtils.isEmpty(text)) {
        write(2, "VirtualChannel", text)
    }
}
