/*
 * Logs a fixed registerPartyAction line, tagged with PartyChatModel's simple name, and ignores the
 * value it is given.
 */
package party.viewmodel

import android.text.TextUtils
import app.util3.write

object RegisterPartyActionLogger : Function1<Any, Unit> {
    override operator fun invoke(obj: Any) {
        // In Kotlin, simpleName is nullable, which is why the tag goes through the emptiness check
        // below.
        val tag = PartyChatModel::class.simpleName
        val message = arrayOf("registerPartyAction")
        val builder = StringBuilder()
        val first = message[0]
        // The array holds one constant, so the text is always "registerPartyAction".
        if (!TextUtils.isEmpty(first)) {
            builder.append(first)
        }
        val text = builder.toString()
        // Only log when both tag and message are present
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
            write(2, tag, text)
        }
    }
}
