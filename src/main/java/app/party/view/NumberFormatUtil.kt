/*
 * Formats a count as a short label: digits up to 999, larger counts in thousands with a k suffix.
 */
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
        val count = this.toInt()
        return when {
            count <= 0 -> "0"
            count < 1_000 -> count.toString()
            else -> {
                // Adds 0.0001 before rounding down to one decimal, so 1100 gives "1.1k", 1999
                // gives "1.9k" and 150400 gives "150k"; negatives and fractions below 1 give "0".
                val thousands = (count / 1_000f) + 0.0001f
                if (thousands >= 100) {
                    "${thousands.roundToInt()}k"
                } else {
                    val df = DecimalFormat("#.0").apply {
                        roundingMode = RoundingMode.DOWN
                    }
                    "${df.format(thousands)}k"
                }
            }
        }
    }
}
