package app.util3

import java.math.BigDecimal
import java.math.RoundingMode

object CountFormatter {
    // Plain below 100000, thousands with one decimal up to 9999.9K, whole thousands from 10000K, capped at 99999K+
    fun formatCount(l: Long): String {
        return if (l < 100000) {
            l.toString()
        } else if (l in 10000000..9999_9000) {
            (l / 1000).toInt().toString() + 'K'
        } else if (l > 9999_9000) {
            "99999K+"
        } else {
            // Truncates rather than rounds: 123456 gives 123.4K and 9999999 gives 9999.9K.
            BigDecimal(l)
                .divide(BigDecimal(1000), 1, RoundingMode.DOWN).toString() + "K"
        }
    }

    /** The call form of formatCount that the party home uses. */
    fun format(l: Long): String = formatCount(l)
}
