package unnamed

import androidx.lifecycle.v0_2
import androidx.lifecycle.x0_2
import analytics.GAEvent
import app.util.c1_2
import com.applovin.impl.pc_2
import com.huawei.hms.support.log.HMSLog
import com.mbridge.msdk.foundation.tools.ad_2
import java.util.Collections
import jw.m_2
import rv.o_2
import x2.c_2
import x2.p_2
import x2.q_2

/**
 * Single shared instance; a() always reports o_2.INTERNAL.
 */
object MiscUtils : m_2 {
    override fun a(): o_2 = o_2.INTERNAL
    fun toRoundedPx(value: Float, density: c_2): Int {
        val px = density.K0(value)
        // Both infinities map to Int.MAX_VALUE here, so negative infinity does not come out as
        // Int.MIN_VALUE; NaN still rounds to 0.
        if (px.isInfinite()) return Int.MAX_VALUE
        return Math.round(px)
    }

    fun spToPx(l: Long, density: c_2): Float {
        val type = p_2.b(l)
        // Any unit tag other than this one throws instead of being converted.
        if (!q_2.a(type, 4294967296L)) {
            throw IllegalStateException("Only Sp can convert to Px".toString())
        }
        val sp = density.E(l)
        return density.K0(sp)
    }

    fun toPxSize(l: Long, density: c_2): Long {
        // the sentinel value is passed through unchanged
        if (l == 9205357640488583168L) return 9205357640488583168L
        // The high 32 bits hold x and the low 32 bits hold y as raw float bits; e.g.
        // 0x3F800000_40000000 unpacks to x=1.0f, y=2.0f before scaling.
        val x = density.K0(java.lang.Float.intBitsToFloat((l shr 32).toInt()))
        val y = density.K0(java.lang.Float.intBitsToFloat((l and 0xFFFFFFFF).toInt()))
        return c1_2.h(x, y)
    }

    fun hashCombine(text: String, param1: Int, param2: Int): Int {
        // Int arithmetic wraps on overflow; a param2 of 0 always gives 0.
        return (text.hashCode() + param1) * param2
    }

    fun createFactory(store: x0_2, provider: v0_2.b_2, param2: g5.a_2, param3: Class<*>, param4: String): g5.c_2 {
        return g5.c_2(store, provider, param2)
    }

    fun buildRequest(s: String, s2: String, s3: String, s4: String): GAEvent {
        val event = GAEvent(s)
        event.setPageName(s2)
        event.setPageElement(s3)
        event.setCampaign(s4)
        return event
    }

    fun concatStrings(s: String, s2: String, s3: String, s4: String, s5: String): String {
        val sb = StringBuilder(s)
        sb.append(s2)
        sb.append(s3)
        sb.append(s4)
        sb.append(s5)
        return sb.toString()
    }

    fun appendStringAndChar(sb: StringBuilder, s: String, c: Char): String {
        sb.append(s)
        sb.append(c)
        return sb.toString()
    }

    fun appendBooleanAndChar(sb: StringBuilder, b: Boolean, c: Char): String {
        sb.append(b)
        sb.append(c)
        return sb.toString()
    }

    fun newStringBuilder(s: String, s2: String): StringBuilder {
        val sb = StringBuilder()
        sb.append(s)
        sb.append(s2)
        return sb
    }

    fun newStringBuilderWithCapacity(s: String, s2: String, s3: String): StringBuilder {
        return StringBuilder(s3)
    }

    fun newSynchronizedMap(): MutableMap<Any, Any> {
        // Single calls are locked, but iterating still needs the caller to synchronize on the
        // returned map.
        return Collections.synchronizedMap(HashMap())
    }

    fun unmodifiableCopy(map: HashMap<*, *>): Map<*, *> {
        // Copies first, so later changes to the passed map do not show through the result.
        return Collections.unmodifiableMap(HashMap(map))
    }

    fun logException(exception: Exception, sb: StringBuilder, s: String) {
        // A null message is appended as the text "null".
        val message = exception.message
        sb.append(message)
        HMSLog.e(s, sb.toString())
    }

    fun throwIfNotNull(obj: Any?) {
        // Null passes silently; any non-null value throws ClassCastException.
        if (obj != null) {
            throw ClassCastException()
        }
    }

    fun logDebug(s: String, value: Int, tag: String) {
        // The value follows s directly with no separator.
        pc_2.d(tag, StringBuilder(s).append(value).toString())
    }

    fun logError(s: String, t: Throwable, tag: String) {
        ad_2.b(tag, StringBuilder(s).append(t).toString())
    }

    fun appendAll(sb: StringBuilder, value: Int, s1: String, s2: String, s3: String) {
        sb.append(value)
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
    }
}
