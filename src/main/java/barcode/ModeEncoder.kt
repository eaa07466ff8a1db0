package barcode

/** Encodes the characters at the state's position in one Data Matrix encodation mode. */
interface ModeEncoder {
    fun encodeInto(context: EncodingState)
}
