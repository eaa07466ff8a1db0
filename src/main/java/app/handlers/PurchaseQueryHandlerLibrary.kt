/*
 * One class implements many callback interfaces, and its type chooses the branch taken in apply,
 * handleFlag and the no-argument a. The remaining methods forward to a single helper whatever the
 * type. Instances hold no state besides type, so one instance can serve every interface it
 * implements.
 */
package app.handlers

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import capture.CaptureState
import com.applovin.impl.a7_2
import com.applovin.impl.b7_2
import com.applovin.impl.ge_2
import com.applovin.impl.ii_2
import com.applovin.impl.k8_2
import com.applovin.impl.nw_2
import com.applovin.impl.o2_2
import com.applovin.impl.o8_2
import com.applovin.impl.r4_2
import com.applovin.impl.td_2
import com.applovin.impl.tl_2
import com.applovin.impl.v8_2
import com.applovin.impl.we_2
import com.applovin.impl.xs_2
import com.applovin.impl.ye_2
import crashguard.CrashGuard as CrashShield
import functions.Mapper
import java.io.IOException
import json.JsonParsers
import notifications.Notifier
import registry.Registry
import sdk.FeatureCheck
import store.EventStore
import tracking.AutoTracker

/**
 * The library-internal kinds split off [PurchaseQueryHandler]: AppLovin SDK internals, Facebook
 * SDK feature switches (auto tracking, capture state) and the Firebase transport event store. No
 * app code constructs them; this file stays out of the build.
 */
class PurchaseQueryHandlerLibrary(@JvmField val type: Int) : CardPageChangeCallback, Registry.Entry, Mapper,
    Notifier.Dispatcher, b7_2.b_2, o8_2, o2_2.a_2, r4_2, we_2.a_2, FeatureCheck.Callback, EventStore.Transform,
    JsonParsers.ObjectReader {

    override fun a(bundle: Bundle?): o2_2? = td_2.d_2.b(bundle)

    override fun accept(o: Any?) {
        (o as a7_2.a_2).a()
    }

    /**
     * Type 5 maps a tl_2 through ge_2.A. Type 13 reads the first column of the cursor's next row
     * as a Long. Any other type returns the input as it is.
     */
    override fun apply(it: Any?): Any? {
        return when (type) {
            5 -> ge_2.A(it as tl_2)
            13 -> {
                val cursor = it as Cursor
                // moveToNext advances the cursor, so calling apply again on the same cursor reads
                // the following row. An empty or used-up cursor yields null instead of throwing.
                if (cursor.moveToNext()) {
                    cursor.getLong(0)
                } else {
                    null
                }
            }
            else -> it
        }
    }

    @Throws(IOException::class)
    override fun readJson(reader: JsonReader) = JsonParsers.readEntry(reader)

    /**
     * Always reports the end of the notifier to the listener; flag is ignored.
     */
    override fun dispatch(listener: Notifier.Listener, notifier: Notifier, flag: Boolean) {
        listener.onEnd(notifier)
    }

    /**
     * The cast is to a nullable Long, so null is passed on to ye_2.b, while an input of any other
     * type throws ClassCastException.
     */
    override fun a(d: Any?): Any? = ye_2.b(d as Long?)

    override fun a_6() {
        xs_2.a()
    }

    /**
     * Type 11 can only switch AutoTracker on, and a false flag does nothing. Every other type
     * copies the flag into CaptureState.enabled, whether it is true or false.
     */
    override fun handleFlag(it: Boolean) {
        when (type) {
            11 -> {
                if (it) {
                    // Skipped while CrashShield marks AutoTracker as crashing. enabled is set
                    // before start, so it stays true if start throws. That Throwable goes to
                    // CrashShield instead of escaping.
                    if (!CrashShield.isObjectCrashing(AutoTracker::class.java)) {
                        try {
                            AutoTracker.enabled = true
                            AutoTracker.start()
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(AutoTracker::class.java, e)
                        }
                    }
                }
            }
            else -> {
                if (it) {
                    if (!CrashShield.isObjectCrashing(CaptureState::class.java)) {
                        try {
                            CaptureState.enabled.set(true)
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(CaptureState::class.java, e)
                        }
                    }
                } else {
                    // Turning capture off goes through the same crash check and Throwable guard as
                    // turning it on.
                    if (!CrashShield.isObjectCrashing(CaptureState::class.java)) {
                        try {
                            CaptureState.enabled.set(false)
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(CaptureState::class.java, e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Type 6 takes its array from ii_2.c; every other type takes it from v8_2.d.
     */
    override fun a(): Array<k8_2>? = when (type) {
        6 -> ii_2.c()
        else -> v8_2.d()
    }

    /**
     * Passes this instance itself to nw_2.a, with the uri and map unchanged.
     */
    override fun a(uri: Uri?, map: Map<Any?, Any?>?): Array<k8_2>? = nw_2.a(this, uri, map)

}
