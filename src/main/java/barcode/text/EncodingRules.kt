/*
 * Classifies characters for the Data Matrix encodation modes and runs the look-ahead test that
 * picks the mode for the rest of a message. lookAheadTest scans from startPos and adds a
 * fractional codeword cost per mode for each character. Every mode except the current one starts
 * with a latch cost. From the fourth character on, it returns as soon as one mode leads clearly.
 * At the end of the message it settles ties in a fixed order.
 */
package barcode.text

import kotlin.math.ceil
import kotlin.math.min

/**
 * Character classes of the Data Matrix encodation modes and the look-ahead test (ISO/IEC 16022,
 * annex P) that picks the mode for the rest of a message. Modes: 0 ASCII, 1 C40, 2 Text, 3 ANSI
 * X12, 4 EDIFACT, 5 Base 256.
 */
object EncodingRules {
    private const val ASCII = 0
    private const val C40 = 1
    private const val TEXT = 2
    private const val X12 = 3
    private const val EDIFACT = 4
    private const val BASE256 = 5

    @JvmStatic
    fun isDigit(c: Char): Boolean = c in '0'..'9'

    @JvmStatic
    fun isExtendedAscii(c: Char): Boolean = c.code in 128..255

    private fun isNativeC40(c: Char) = c == ' ' || c in '0'..'9' || c in 'A'..'Z'

    private fun isNativeText(c: Char) = c == ' ' || c in '0'..'9' || c in 'a'..'z'

    private fun isX12Terminator(c: Char) = c == '\r' || c == '*' || c == '>'

    private fun isNativeX12(c: Char) = isX12Terminator(c) || c == ' ' || c in '0'..'9' || c in 'A'..'Z'

    private fun isNativeEdifact(c: Char) = c in ' '..'^'

    /** The mode that encodes msg from startPos on in the fewest codewords, starting in currentMode. */
    @JvmStatic
    fun lookAheadTest(msg: CharSequence, startPos: Int, currentMode: Int): Int {
        // Nothing is left to encode, so the current mode stays.
        if (startPos >= msg.length) return currentMode
        val counts = if (currentMode == ASCII) {
            // From ASCII, each other mode starts at one latch codeword and Base 256 at 1.25; from
            // any other mode, every start is one higher.
            floatArrayOf(0f, 1f, 1f, 1f, 1f, 1.25f)
        } else {
            floatArrayOf(1f, 2f, 2f, 2f, 2f, 2.25f)
        }
        // The mode already in use pays no latch.
        counts[currentMode] = 0f
        var processed = 0
        while (true) {
            if (startPos + processed == msg.length) {
                // At the end, costs round up to whole codewords. ASCII wins any tie it is part of,
                // and a single unique minimum picks its mode. Any other tie goes to C40.
                val ints = IntArray(6) { ceil(counts[it]).toInt() }
                val least = ints.minOrNull()!!
                val minModes = ints.count { it == least }
                if (ints[ASCII] == least) return ASCII
                if (minModes == 1) {
                    if (ints[BASE256] == least) return BASE256
                    if (ints[EDIFACT] == least) return EDIFACT
                    if (ints[TEXT] == least) return TEXT
                    if (ints[X12] == least) return X12
                }
                return C40
            }
            val c = msg[startPos + processed]
            processed++

            if (isDigit(c)) {
                // Digits pair up in ASCII at half a codeword each, so "12" costs 1.
                counts[ASCII] += 0.5f
            } else if (isExtendedAscii(c)) {
                // Rounding up first closes a pending half digit pair; an extended character then
                // adds 2 codewords, and any other character adds 1.
                counts[ASCII] = ceil(counts[ASCII]) + 2f
            } else {
                counts[ASCII] = ceil(counts[ASCII]) + 1f
            }
            // C40, Text and X12 pack three values into two codewords, so a native character costs
            // 2/3 here; others cost 4/3, and extended ones 8/3. EDIFACT packs four values into
            // three codewords, so a native character costs 3/4.
            counts[C40] += if (isNativeC40(c)) 2f / 3f else if (isExtendedAscii(c)) 8f / 3f else 4f / 3f
            counts[TEXT] += if (isNativeText(c)) 2f / 3f else if (isExtendedAscii(c)) 8f / 3f else 4f / 3f
            counts[X12] += if (isNativeX12(c)) 2f / 3f else if (isExtendedAscii(c)) 13f / 3f else 10f / 3f
            counts[EDIFACT] += if (isNativeEdifact(c)) 3f / 4f else if (isExtendedAscii(c)) 17f / 4f else 13f / 4f
            counts[BASE256] += 1f

            // ASCII only needs to be strictly lowest, and Base 256 wins when it is below ASCII or
            // more than one below every other mode. EDIFACT, Text and X12 must each be more than
            // one below all the others.
            if (processed >= 4) {
                val ints = IntArray(6) { ceil(counts[it]).toInt() }
                if (ints[ASCII] < min(min(ints[BASE256], ints[C40]), min(min(ints[TEXT], ints[X12]), ints[EDIFACT]))) {
                    return ASCII
                }
                if (ints[BASE256] < ints[ASCII] ||
                    ints[BASE256] + 1 < min(min(ints[C40], ints[TEXT]), min(ints[X12], ints[EDIFACT]))
                ) {
                    return BASE256
                }
                if (ints[EDIFACT] + 1 < min(min(ints[BASE256], ints[C40]), min(min(ints[TEXT], ints[X12]), ints[ASCII]))) {
                    return EDIFACT
                }
                if (ints[TEXT] + 1 < min(min(ints[BASE256], ints[C40]), min(min(ints[EDIFACT], ints[X12]), ints[ASCII]))) {
                    return TEXT
                }
                if (ints[X12] + 1 < min(min(ints[BASE256], ints[C40]), min(min(ints[EDIFACT], ints[TEXT]), ints[ASCII]))) {
                    return X12
                }
                // C40 is compared against every mode except X12; when C40 and X12 tie, the
                // characters further on decide.
                if (ints[C40] + 1 < min(min(ints[ASCII], ints[BASE256]), min(ints[EDIFACT], ints[TEXT]))) {
                    if (ints[C40] < ints[X12]) return C40
                    if (ints[C40] == ints[X12]) {
                        // While characters stay native to X12, an X12 terminator selects X12; the
                        // first non-X12 character, or the end of the message, selects C40.
                        var p = startPos + processed + 1
                        while (p < msg.length) {
                            val next = msg[p]
                            if (isX12Terminator(next)) return X12
                            if (!isNativeX12(next)) break
                            p++
                        }
                        return C40
                    }
                }
            }
        }
    }
}
