package util

import java.text.DecimalFormat

/** A number with at most two decimals and no trailing zeros: 2.0000000298 gives "2", 2.5 gives "2.5". */
fun formatNumber(value: Double): String = DecimalFormat("0.##").format(value)
