/*
 * Gathers stateless helpers for base32 text, string and integer arithmetic, null checks and
 * reading system properties, beside three mutable global slots.
 */
package app.layout

import android.content.Context
import android.os.Vibrator
import kotlin.math.floor

object MiscUtils {
    fun ByteArray.encodeBase32(): String {
        val diff = size % 5
        // Padding count for the last partial group: remainders 0 to 4 give 0, 6, 4, 3, 1, e.g.
        // remainder 2 gives floor(4.8) = 4.
        val shift = floor(8 - 8.0 / 5.0 * diff).toInt() % 8
        // Zero bytes extend the copy so reading i+1..i+4 stays in bounds and unused bits are zero.
        val data = ByteArray(size + shift)
        System.arraycopy(this, 0, data, 0, size)
        return buildString {
            for (i in this@encodeBase32.indices step 5) {
                val buffer = ((data[i].toLong() and 0xff) shl 32) +
                    ((data[i + 1].toLong() and 0xff) shl 24) +
                    ((data[i + 2].toLong() and 0xff) shl 16) +
                    ((data[i + 3].toLong() and 0xff) shl 8) +
                    (data[i + 4].toLong() and 0xff)
                // Takes 5-bit slices from the top down: a lone 0xFF byte gives 31 then 28, so
                // after trimming the result is 'VS' followed by six '=' signs.
                append("0123456789ABCDEFGHIJKLMNOPQRSTUV"[(buffer shr 35 and 0x1fL).toInt()])
                append("0123456789ABCDEFGHIJKLMNOPQRSTUV"[(buffer shr 30 and 0x1fL).toInt()])
                append("0123456789ABCDEFGHIJKLMNOPQRSTUV"[(buffer shr 25 and 0x1fL).toInt()])
                append("0123456789ABCDEFGHIJKLMNOPQRSTUV"[(buffer shr 20 and 0x1fL).toInt()])
                append("0123456789ABCDEFGHIJKLMNOPQRSTUV"[(buffer shr 15 and 0x1fL).toInt()])
                append("0123456789ABCDEFGHIJKLMNOPQRSTUV"[(buffer shr 10 and 0x1fL).toInt()])
                append("0123456789ABCDEFGHIJKLMNOPQRSTUV"[(buffer shr 5 and 0x1fL).toInt()])
                append("0123456789ABCDEFGHIJKLMNOPQRSTUV"[(buffer and 0x1fL).toInt()])
            }
            setLength(length - shift)
        } + "======".substring(0, shift)
    }

    /**
     * e.g. "ace".interleave("bd") is "abcde"; other must be the same length or one shorter, else
     * IllegalArgumentException.
     */
    fun String.interleave(other: String): String {
        val str1 = this
        val str2 = other
        require(str1.length - str2.length in 0..1) { "Invalid input received" }
        return buildString(str1.length + str2.length) {
            for (i in str1.indices) {
                append(str1[i])
                if (str2.length > i) {
                    append(str2[i])
                }
            }
        }
    }

    fun IntArray.minDimension(): Int {
        return minOf(this[2] - this[0], this[3] - this[1])
    }

    // Murmur3-style 32-bit mixing step
    fun Int.mixHash(): Int {
        // Multiplying as Long and then calling toInt keeps the same low 32 bits as a wrapping Int
        // multiply.
        return (this * -862048943L).toInt().rotateLeft(15) * 461845907
    }

    /**
     * These stay null until assigned; nothing in this object writes them.
     */
    var mainThread: Thread? = null
    var appContext: Context? = null
    var vibrator: Vibrator? = null

    // last value reached when stepping from this toward value by step
    fun Int.roundToStep(value: Int, step: Int): Int {
        // Remainders are made non-negative because % keeps the dividend's sign; e.g.
        // 1.roundToStep(9, 3): diff -1 becomes 2, giving 7, as in 1, 4, 7.
        return when {
            step > 0 -> if (this >= value) value else {
                val target = (this % step).let { if (it < 0) it + step else it }
                var source = (value % step).let { if (it < 0) it + step else it }
                val diff = (source - target) % step
                return value - (if (diff < 0) step + diff else diff)
            }
            // e.g. 10.roundToStep(2, -3) gives 4, as in 10, 7, 4.
            step < 0 -> if (this <= value) value else {
                val target = (this % -step).let { if (it < 0) it + -step else it }
                var source = (value % -step).let { if (it < 0) it + -step else it }
                val diff = (target - source) % (-step)
                return value + (if (diff < 0) -step + diff else diff)
            }
            else -> throw IllegalArgumentException("Step is zero.")
        }
    }

    fun requireNonNull(obj: Any?, message: String) {
        obj ?: throw NullPointerException(message)
    }

    fun getSystemProperty(key: String): String? {
        return try {
            // Reflective call on the hidden platform class; the static get ignores its receiver,
            // and any failure returns null.
            val clazz = Class.forName("android.os.SystemProperties")
            clazz.getMethod("get", String::class.java)
                .invoke(clazz, key) as String?
        } catch (e: Exception) {
            null
        }
    }
}
