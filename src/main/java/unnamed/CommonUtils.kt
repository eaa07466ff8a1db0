package unnamed

import cache.CacheOutcome
import com.applovin.impl.sj_2
import com.google.android.gms.measurement.internal.zzgk
import com.google.firebase.perf.util.Timer
import com.inmobi.media.l5_2
import com.mbridge.msdk.foundation.tools.ad_2
import conversation.ConversationFragment2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import app.util3.LogHelper as LogUtil
import popup.DismissPopupRunnable
import trace.TraceRecord

object CommonUtils : DismissPopupRunnable {
    @JvmStatic
    fun codeFor(i: Int): Int {
        // Only 1 and 2 are accepted, and each is returned as is. Any other value throws
        // NullPointerException.
        if (i != 1) {
            if (i != 2) {
                throw NullPointerException()
            }
            return 2
        }
        return 1
    }

    @JvmStatic
    fun weightedSum(left: Int, right: Int, offset: Int, extra: Int): Int {
        // Example: weightedSum(3, 4, 5, 6) = 12 + 5 + 6 = 23. Int overflow wraps silently.
        return left * right + offset + extra
    }

    @JvmStatic
    fun toTimedPair(unit: TimeUnit, duration: Long, label: String): sj_2 {
        // The duration is converted to milliseconds first, so 2 SECONDS becomes 2000.
        return sj_2.a(label, unit.toMillis(duration))
    }

    @JvmStatic
    fun storeHashed(key: String, map: ConcurrentHashMap<Int?, Any?>, slot: Int?, value: Int): Int? {
        // ConcurrentHashMap rejects null keys and values, so a null slot throws. value is only
        // returned back.
        map.put(slot, com.tencent.qimei.b.b_2.a(key))
        return value
    }

    @JvmStatic
    fun getFromEnd(list: ArrayList<*>, fromEnd: Int): Any? {
        // fromEnd 1 gives the last element. A fromEnd of 0, or one above size, throws
        // IndexOutOfBoundsException.
        return list[list.size - fromEnd]
    }

    @JvmStatic
    fun concatWithIndex(prefix: String, suffix: String, index: Int): String {
        return prefix + suffix + index
    }

    @JvmStatic
    fun appendIntCharToString(builder: StringBuilder, value: Int, ch: Char): String {
        // The builder is changed, and its whole content is returned, not just the appended part.
        builder.append(value)
        builder.append(ch)
        return builder.toString()
    }

    @JvmStatic
    fun appendObjectToString(builder: StringBuilder, value: Any?, text: String): String {
        builder.append(value)
        builder.append(text)
        return builder.toString()
    }

    // Throws if first is null, using second as the expression name in the message
    @JvmStatic
    fun newCheckedBuilder(first: String?, second: String): StringBuilder {
        if (first == null) {
            throw NullPointerException("$second must not be null")
        }
        return StringBuilder()
    }

    @JvmStatic
    fun buildConcatenated(first: String, second: String, third: String, count: Int, fourth: String): StringBuilder {
        return StringBuilder(first).append(second).append(third).append(count).append(fourth)
    }

    @JvmStatic
    fun logInfo(service: zzgk, message: String) {
        service.zzay().zzj().zza(message)
    }

    @JvmStatic
    fun recordTimerAndFinish(timer: Timer, trace: TraceRecord, parent: TraceRecord) {
        trace.setDuration(timer.c())
        ConversationFragment2.finish(parent)
    }

    @JvmStatic
    fun logExceptionDetails(e: Exception, builder: StringBuilder, tag: String) {
        // A null message is appended as the text "null".
        builder.append(e.localizedMessage)
        LogUtil.logMessage(tag, builder.toString())
    }

    @JvmStatic
    fun abortWithError(value: Any?, first: Int, second: Int, third: Int) {
        // Always throws, whatever the arguments are.
        throw NullPointerException()
    }

    @JvmStatic
    fun reportCurrentValue(key: String, sink: l5_2, value: String) {
        // key is used only to name the value in the error when the lookup returns null.
        val s2 = com.inmobi.ads.controllers.a_2.k()
        if (s2 == null) {
            throw NullPointerException("$key must not be null")
        }
        sink.b(s2, value)
    }

    override fun outcome(): CacheOutcome {
        return CacheOutcome.CLIENT
    }

    @JvmStatic
    fun logThrowableDetails(e: Throwable, builder: StringBuilder, tag: String) {
        builder.append(e.message)
        ad_2.a(tag, builder.toString())
    }

}
