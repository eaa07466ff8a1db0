package app.util

/** Packed scale factors (x in the upper 32 float bits, y in the lower). */
object ScaleFactorValues {
    /** Both halves NaN: no scale factor given. */
    @JvmField
    val unspecified: Long = 9205357640488583168L
}
