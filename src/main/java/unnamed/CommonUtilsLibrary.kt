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
import popup.DismissPopupRunnable
import trace.TraceRecord

/**
 * The library-internal helpers of the R8 bin [CommonUtils] (AppLovin, Tencent, Firebase measurement and
 * performance, InMobi, Mintegral, the cache outcome of a library's popup), which no app code calls;
 * split off from it, stays out of the build.
 */
object CommonUtilsLibrary : DismissPopupRunnable {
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
    fun logInfo(service: zzgk, message: String) {
        service.zzay().zzj().zza(message)
    }

    @JvmStatic
    fun recordTimerAndFinish(timer: Timer, trace: TraceRecord, parent: TraceRecord) {
        trace.setDuration(timer.c())
        ConversationFragment2.finish(parent)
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
