package app.chat.ui

import io.rong.imlib.model.Message
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage
import java.util.Calendar

object MessageUtils {
    @JvmStatic
    fun List<Int>.toIntListString(): String {
        // Renders a bracketed, comma-separated list with no spaces, so listOf(1, 2, 3) gives
        // "[1,2,3]". An empty list gives "" rather than "[]".
        if (isEmpty()) return ""
        val sb = StringBuilder()

        forEachIndexed { index, i ->
            if (index == 0) {
                sb.append("[")
            }
            sb.append(i)
            if (index != size - 1) {
                sb.append(",")
            }

            if (index == size - 1) {
                sb.append("]")
            }
        }

        return sb.toString()
    }

    /**
     * Content classes not listed here map to "custom". A null message or null content maps to "".
     */
    @JvmStatic
    fun messageTypeName(message: Message?): String =
        if (message?.content != null) when (message.content) {
            is TextMessage -> "text"
            is ImageMessage -> "picture"
            is VoiceMessage, is HQVoiceMessage -> "voice"
            else -> "custom"
        } else ""

    /**
     * Returns the start of today (local midnight) as epoch millis, using the default time zone.
     */
    @JvmStatic
    fun todayStartMillis(): Long {
        val time = System.currentTimeMillis()
        return Calendar.getInstance().run {
            timeInMillis = time
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            timeInMillis
        }
    }

    @JvmField
    val indexCache = HashMap<Any, Any>()
    @JvmField
    val typeCache = HashMap<Any, Any>()
}
