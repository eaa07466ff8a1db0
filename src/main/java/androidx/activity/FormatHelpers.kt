/*
 * Gathers static one-line helpers reached through the companion: string building and formatting,
 * small integer arithmetic, map filling, logging, and fixed labels for type codes. None of them
 * keeps state between calls, so they can be called in any order.
 */
package androidx.activity

import android.util.Log
import com.google.protobuf.CodedOutputStream
import io.rong.common.rlog.RLog
import kotlin.jvm.internal.Intrinsics
import org.json.JSONException

/**
 * Shared small helpers.
 */
class FormatHelpers {
    companion object {
        @JvmStatic
        fun c(i: Int): String {
            if (i != 1) {
                throw NullPointerException()
            }
            return "events"
        }

        @JvmStatic
        fun d(f: Float, i: Int, i1: Int): Int {
            // Adds i to the raw bit pattern of f, not its numeric value. The bits of 0f are 0, so
            // d(0f, 3, 31) = 93. Int overflow wraps silently.
            return (java.lang.Float.floatToIntBits(f) + i) * i1
        }

        @JvmStatic
        fun e(i: Int, i1: Int, i2: Int, i3: Int): Int {
            // Multiplies before the integer division, so e(7, 3, 2, 1) = 21 / 2 + 1 = 11. An i2 of
            // zero throws ArithmeticException.
            return i * i1 / i2 + i3
        }

        @JvmStatic
        fun h(i: Int, s: String?, i1: Int): String {
            // Here i is only the builder's initial capacity and is not appended, so h(16, "a", 5)
            // gives "a5".
            return StringBuilder(i).append(s).append(i1).toString()
        }

        @JvmStatic
        fun i(s: String?, s1: String, e: Exception, s2: String?): String {
            // Throws if s is null; otherwise s is not used further.
            Intrinsics.checkNotNullExpressionValue(s, s1)
            return e.message + s2
        }

        @JvmStatic
        fun formatFirst(os: Array<Any?>, i: Int, s: String, s1: String): String {
            // Formats only the first i arguments, and copyOf pads with nulls if i exceeds the
            // array size. For example, (3, 7), 2 and "%02d:%02d" give "03:07".
            val s2 = java.lang.String.format(s, *os.copyOf(i))
            Intrinsics.checkNotNullExpressionValue(s2, s1)
            return s2
        }

        @JvmStatic
        fun k(s: String?, i: Int, s1: String?): StringBuilder {
            // Unlike h, s here is the starting text.
            return StringBuilder(s).append(i).append(s1)
        }

        @JvmStatic
        fun mapOfTwo(s: String?, s1: String?, s2: String?, s3: String?): HashMap<String?, String?> {
            val map = HashMap<String?, String?>()
            // If s equals s2, the second put overwrites the first, leaving one entry.
            map.put(s, s1)
            map.put(s2, s3)
            return map
        }

        @JvmStatic
        fun n(o: Any?) {
            throw NullPointerException()
        }

        @JvmStatic
        fun o(s: String?, i: Int, s1: String?) {
            // s1 is the log tag.
            Log.w(s1, StringBuilder(s).append(i).toString())
        }

        @JvmStatic
        fun p(map: HashMap<String?, Int?>, s: String?, integer: Int?, i: Int, s1: String?) {
            map.put(s, integer)
            map.put(s1, i)
        }

        @JvmStatic
        fun q(e: JSONException, builder: StringBuilder, s: String?) {
            builder.append(e.message)
            RLog.e(s, builder.toString())
        }

        @JvmStatic
        fun s(i: Int, i1: Int, i2: Int, i3: Int): Int {
            // Adds the three ints to the varint byte length of i. Values 0..127 count as 1 byte,
            // and negative i counts as 5.
            return CodedOutputStream.computeUInt32SizeNoTag(i) + i1 + i2 + i3
        }

        // Label for a type code; "null" for codes without one.
        @JvmStatic
        fun t(i: Int): String {
            if (i != 1) {
                return "null"
            }
            return "EVENTS"
        }

        // Label for a type code; "null" for codes without one.
        @JvmStatic
        fun u(i: Int): String {
            // Codes 1, 2 and 3 each have a label; every other code returns "null".
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        return "null"
                    }
                    return "TXT"
                }
                return "IMG"
            }
            return "UNKNOWN"
        }
    }
}
