/*
 * Packs two floats into one Long by their raw bits, in the high and low 32-bit halves.
 */
package app.dispatch4

object PackedFloatPair {
    /**
     * Both halves hold 0.5f.
     */
    @JvmField
    val packedHalves: Long = (0.5f.toRawBits().toLong() shl 32) or (0.5f.toRawBits().toLong() and 0xFFFFFFFFL)

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun highFloat(pack: Long): Float = Float.fromBits((pack shr 32).toInt())

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun lowFloat(pack: Long): Float = Float.fromBits((pack and 0xFFFFFFFFL).toInt())
}
