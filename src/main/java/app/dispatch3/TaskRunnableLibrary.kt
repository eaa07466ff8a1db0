/*
 * Runs one deferred call chosen by position, forwarding a target and an argument that the
 * constructor holds as plain Any to a typed method. Each branch casts both values to the types its
 * call needs, so a position paired with the wrong objects fails with a ClassCastException when
 * run() executes, not when the runnable is built. Most branches only pass the pair on to a static
 * helper; a few do the work inline, such as finishing a scheduled job, supplying a deferred value
 * or storing a performance reading. Positions 20 to 24 have no branch of their own and, like any
 * other unlisted value, fall to the notification-manager branch at the end.
 */
package app.dispatch3

// The positions of the R8 bin TaskRunnable that app code does not construct, moved out verbatim
// (lead decision on mixed bins): library internals (androidx fragment transitions and room,
// AppLovin, AppsFlyer, Firebase transport job service, components, messaging and perf gauges,
// InMobi, Vungle, RongCloud notifications) and the obfuscated targets whose classes stand
// nowhere in the tree (sparse-array host, callback registry, task processor, serializable sink).
// This file stays out of the build.
import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.util.LongSparseArray
import android.view.WindowInsets
import android.widget.ImageView
import androidx.fragment.app.d_2
import androidx.fragment.app.s0_2
import androidx.room.r_2

import callbacks.CallbackRegistry

import com.applovin.impl.sdk.i_2
import com.applovin.impl.sdk.j_2
import com.applovin.impl.sdk.k_2
import com.applovin.impl.sdk.q_2
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.appsflyer.internal.AFi1jSDK
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.perf.util.Timer
import com.inmobi.media.n7_2
import com.inmobi.media.n9_2
import com.inmobi.media.o9_2
import com.inmobi.media.w3_2
import com.inmobi.media.x9_2
import deferred.DeferredValue
import deferred.ValueProvider

import io.rong.imkit.notification.RongNotificationManager
import io.rong.imlib.model.Message

import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Collections

import perfreading.ReadingCollector

import processing.TaskProcessor

import processingmodel.TaskItem

import provision.LoginState

import serialization.SerializableSink

class TaskRunnableLibrary(val position: Int, val target: Any, val argument: Any) : Runnable {

    override fun run() {
        when (position) {
            0 -> SparseArrayHost.Callbacks.deliver(target as SparseArrayHost, argument as LongSparseArray<*>)
            1 -> {
                target as s0_2.c_2
                argument as d_2.g_2
                // Level 2 is Log.VERBOSE, so the message string is built only when verbose logging
                // is on for the FragmentManager tag; the completion call below runs either way.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "Transition for operation $target has completed")
                }
                target.c(argument)
            }
            2 -> {
                target as r_2
                Collections.emptyList<Any>()
                // Always fails once the target type has been checked.
                throw NullPointerException()
            }
            // Positions 3 through 8 only forward the pair to static helpers, passing the target
            // itself as the first argument.
            3 -> i_2.d(target as i_2, argument as Activity)
            4 -> j_2.n(target as j_2, argument as String)
            5 -> k_2.a(target as k_2, argument as AppLovinBidTokenCollectionListener)
            6 -> q_2.e(target as q_2, argument as List<*>)
            7 -> AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener, argument as AppLovinAd)
            8 -> AFi1jSDK.a(target as AFi1jSDK, argument as Context)
            9 -> {
                // The argument is never read here; the cast checks only the target, whose
                // onSuccess runs with no value.
                target as CallbackRegistry.SuccessCallback
                target.onSuccess()
            }
            10 -> {
                target as JobInfoSchedulerService
                argument as JobParameters
                // The false tells the job scheduler that no reschedule is wanted, so finishing
                // here ends that job.
                target.jobFinished(argument, false)
            }
            11 -> {
                target as LoginState
                argument as ValueProvider
                // A value may be provided only once: a delegate other than LoginState.EMPTY means
                // one was already supplied, so a second call throws IllegalStateException before
                // anything changes.
                if (target.delegate !== LoginState.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Taking and clearing the pending handler and setting the delegate in one block
                // under the target's lock keeps both fields consistent for other code that locks
                // the same object; the handler is then called outside the lock.
                val handler: DeferredValue.ReadyHandler = synchronized(target) {
                    val pending = target.handler
                    target.handler = null
                    target.delegate = argument
                    pending
                }
                handler.onReady(argument)
            }
            12 -> {
                target as com.google.firebase.messaging.j_2
                argument as Intent
                // Only the intent reaches the static helper; the target is cast just to check its
                // type.
                com.google.firebase.messaging.j_2.a(argument)
            }
            13 -> {
                target as ReadingCollector
                argument as Timer
                // collectReading may return null, in which case nothing is stored; only a non-null
                // reading is added to the collector's readings.
                val reading = target.collectReading(argument)
                if (reading != null) {
                    target.readings.add(reading)
                }
            }
            // Positions 14 through 19 and 26 through 28 also forward to static helpers; in 14, 18,
            // 26 and 28 the target is a Context, window insets or image view rather than the
            // helper's own object.
            14 -> com.inmobi.ads.controllers.a_2.a(target as Context, argument as com.inmobi.ads.controllers.a_2)
            15 -> com.inmobi.ads.controllers.a_2.k.b(target as com.inmobi.ads.controllers.a_2, argument as WeakReference<*>)
            16 -> com.inmobi.ads.controllers.e_2.r(target as com.inmobi.ads.controllers.e_2, argument as ByteArray)
            17 -> n7_2.a(target as n7_2, argument as Context)
            18 -> w3_2.a(target as WindowInsets, argument as Context)
            19 -> x9_2.a(target as n9_2, argument as o9_2)
            // Each run hands exactly one item to the processor.
            25 -> (target as TaskProcessor).process(argument as TaskItem)
            26 -> com.vungle.ads.l0_2.d.a(target as ImageView, argument as Bitmap)
            27 -> SerializableSink.accept(target as SerializableSink, argument as Serializable)
            28 -> com.vungle.ads.internal.util.a_2.b(target as Context, argument as com.vungle.ads.internal.util.a_2)
            else -> RongNotificationManager.b(target as RongNotificationManager, argument as Message)
        }
    }
}
