package barcode

/**
 * State of one Data Matrix high-level encoding run: the message, the position of the next
 * character, the codewords written so far and the mode an encoder asks to switch to (-1: none).
 */
class EncodingState(@JvmField val msg: String) {
    @JvmField
    var pos = 0

    @JvmField
    var newEncoding = -1

    @JvmField
    val codewords = StringBuilder()

    fun writeCodeword(codeword: Char) {
        codewords.append(codeword)
    }

    /** The character at pos, as its code. */
    fun currentChar(): Int = msg[pos].code
}
