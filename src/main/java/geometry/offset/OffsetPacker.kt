package geometry.offset

/** Packs an offset (x, y) into one Long: the raw float bits of x in the upper 32 bits, y in the lower. */
object OffsetPacker {
    @JvmStatic
    fun pack(x: Float, y: Float): Long {
        return (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32)
    }
}
