package app.party.view

import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.roundToInt

object NumberFormatUtil {

    /** The plain call form the charisma counters use. */
    @JvmStatic
    @JvmName("formatCompactOf")
    fun formatCompact(value: Number): String = value.formatCompact()

    @JvmStatic
    fun Number.formatCompact(): String {
        val v = this.toInt()
        return when {
            v <= 0 -> "0"
            v < 1_000 -> v.toString()
            else -> {
                // The nudge absorbs float error before truncation. For example, 1_999 gives
                // "1.9k". From 100k up it rounds, so 123_456 gives "123k".
                val r = (v / 1_000f) + 0.0001f
                if (r >= 100) {
                    "${r.roundToInt()}k"
                } else {
                    val df = DecimalFormat("#.0").apply {
                        roundingMode = RoundingMode.DOWN
                    }
                    "${df.format(r)}k"
                }
            }
        }
    }
}
