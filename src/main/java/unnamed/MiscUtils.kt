/*
 * Collects unrelated stateless helpers: conversions that scale floats by a Compose Density,
 * GAEvent builders, StringBuilder and concatenation shortcuts, Collections map wrappers, and
 * wrappers that build a message and hand it to a logger. No method keeps state between calls. The
 * builder helpers mutate the StringBuilder the caller passes in.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import analytics.GAEvent
import com.applovin.impl.pc_2
import com.huawei.hms.support.log.HMSLog
import com.mbridge.msdk.foundation.tools.ad_2
import java.util.Collections
import io.opentelemetry.api.trace.SpanKind
import androidx.compose.ui.unit.Density

/**
 * Single shared instance; internalSpanKind() always reports SpanKind.INTERNAL.
 */
object MiscUtils {
    fun internalSpanKind(): SpanKind = SpanKind.INTERNAL
    /**
     * Multiplies by density.density and rounds with Math.round: 10f at density 2.5 gives 25, and
     * 1.5f at density 1 gives 2. An infinite product of either sign returns Int.MAX_VALUE, and NaN
     * reaches Math.round and gives 0.
     */
    fun toRoundedPx(value: Float, density: Density): Int {
        val px = value * density.density
        if (px.isInfinite()) return Int.MAX_VALUE
        return Math.round(px)
    }

    /**
     * The float's bits sit in the low 32 bits of l and the mask keeps bits 32–39; unless those
     * bits equal the expected constant, the call throws. Otherwise the float is scaled by
     * fontScale and then by density: 12f with fontScale 1.5 and density 2 gives 36f.
     */
    fun spToPx(l: Long, density: Density): Float {
        val type = l and 0xFF00000000L
        if (type != 4294967296L) {
            throw IllegalStateException("Only Sp can convert to Px".toString())
        }
        val sp = java.lang.Float.intBitsToFloat(l.toInt()) * density.fontScale
        return sp * density.density
    }

    /**
     * Treats l as two packed floats, x in the high 32 bits and y in the low 32, scales both by
     * density.density and repacks them: x=3f and y=4f at density 2 become 6f and 8f.
     */
    fun toPxSize(l: Long, density: Density): Long {
        // the sentinel value is passed through unchanged
        if (l == 9205357640488583168L) return 9205357640488583168L
        val x = java.lang.Float.intBitsToFloat((l shr 32).toInt()) * density.density
        val y = java.lang.Float.intBitsToFloat((l and 0xFFFFFFFF).toInt()) * density.density
        // y is masked after widening because a negative Int sign-extends and would otherwise
        // overwrite x in the high half.
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    /**
     * Int arithmetic wraps on overflow; "a", 1 and 31 give (97 + 1) * 31 = 3038.
     */
    fun hashCombine(text: String, param1: Int, param2: Int): Int {
        return (text.hashCode() + param1) * param2
    }

    /**
     * The provider is built from store, provider and param2 alone; param3 and param4 do not affect
     * it.
     */
    fun createFactory(store: ViewModelStore, provider: ViewModelProvider.Factory, param2: CreationExtras, param3: Class<*>, param4: String): ViewModelProvider {
        return ViewModelProvider(store, provider, param2)
    }

    /**
     * Each call creates a new GAEvent named s and sets page name, element and campaign in that
     * order; buildEvent and newEvent return the same result.
     */
    fun buildRequest(s: String, s2: String, s3: String, s4: String): GAEvent {
        val event = GAEvent(s)
        event.setPageName(s2)
        event.setPageElement(s3)
        event.setCampaign(s4)
        return event
    }

    fun buildEvent(s: String, s2: String, s3: String, s4: String): GAEvent = buildRequest(s, s2, s3, s4)

    fun newEvent(s: String, s2: String, s3: String, s4: String): GAEvent = buildRequest(s, s2, s3, s4)

    /**
     * Every field comes from createGAEvent, and both values may be null.
     */
    fun eventWithParams(name: String, key1: String, value1: String?, key2: String, value2: String?): GAEvent =
        createGAEvent(name, key1, value1, key2, value2)

    fun concatStrings(s: String, s2: String, s3: String, s4: String, s5: String): String {
        val sb = StringBuilder(s)
        sb.append(s2)
        sb.append(s3)
        sb.append(s4)
        sb.append(s5)
        return sb.toString()
    }

    /**
     * Appends to the caller's builder and returns its whole content, so earlier text is included:
     * "ab" plus "c" and ';' gives "abc;".
     */
    fun appendStringAndChar(sb: StringBuilder, s: String, c: Char): String {
        sb.append(s)
        sb.append(c)
        return sb.toString()
    }

    /**
     * A Boolean is appended as its word: true and ',' add "true,".
     */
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

    /**
     * The builder starts out holding s3; s and s2 are not read.
     */
    fun newStringBuilderWithCapacity(s: String, s2: String, s3: String): StringBuilder {
        return StringBuilder(s3)
    }

    /**
     * Each call wraps a new HashMap, and iterating the result still needs a synchronized block on
     * the map.
     */
    fun newSynchronizedMap(): MutableMap<Any, Any> {
        return Collections.synchronizedMap(HashMap())
    }

    /**
     * The map is copied first, so later changes to the argument do not show; writes through the
     * result throw UnsupportedOperationException.
     */
    fun unmodifiableCopy(map: HashMap<*, *>): Map<*, *> {
        return Collections.unmodifiableMap(HashMap(map))
    }

    /**
     * A null message appends the text "null", and the builder keeps the appended text after the
     * call.
     */
    fun logException(exception: Exception, sb: StringBuilder, s: String) {
        val message = exception.message
        sb.append(message)
        HMSLog.e(s, sb.toString())
    }

    /**
     * Null returns normally; any non-null value throws ClassCastException.
     */
    fun throwIfNotNull(obj: Any?) {
        if (obj != null) {
            throw ClassCastException()
        }
    }

    /**
     * The message is s followed by the decimal value, for example "count=" and 3 give "count=3".
     */
    fun logDebug(s: String, value: Int, tag: String) {
        pc_2.d(tag, StringBuilder(s).append(value).toString())
    }

    /**
     * The throwable is appended through its toString, not its stack trace.
     */
    fun logError(s: String, t: Throwable, tag: String) {
        ad_2.b(tag, StringBuilder(s).append(t).toString())
    }

    /**
     * Nothing is returned, so the caller reads the result from sb.
     */
    fun appendAll(sb: StringBuilder, value: Int, s1: String, s2: String, s3: String) {
        sb.append(value)
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
    }
}
