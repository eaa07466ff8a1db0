package geometry.size

/** Reads a size packed into one Long: the width's float bits in the upper 32 bits, the height's in the lower. */
object SizePacking {
    @JvmStatic
    fun width(size: Long): Float = java.lang.Float.intBitsToFloat((size shr 32).toInt())

    @JvmStatic
    fun height(size: Long): Float = java.lang.Float.intBitsToFloat((size and 0xffffffffL).toInt())
}
