package util

import java.math.BigDecimal

/** The number without a needless fraction: 15.0 gives "15", 12.5 gives "12.5". */
fun Double.format(): String = BigDecimal.valueOf(this).stripTrailingZeros().toPlainString()

/** Rounded to the nearest whole number, halves up. */
fun Float.toRoundedInt(): Int = Math.round(this)
