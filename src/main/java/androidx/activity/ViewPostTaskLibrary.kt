/*
 * Runs one view-posted task, chosen by type, on target, and each branch casts target to the type
 * it needs, so a mismatch throws ClassCastException. Most kinds pass target to a library static
 * method and return. Kind 3 hands a stored result to listeners through deliverResult. Kind 13 sets
 * up every field of a SettingsPresenter and then drains its queued events onto its executor. Kind
 * 25 starts a delayed or immediate auto-refresh on an OfoListView. The when has no else, so kinds
 * 24, 26 and higher do nothing.
 */
package androidx.activity

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import action.AutoRefreshRunnable
import appstate.ConfigRegistry
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFd1kSDK
import com.appsflyer.internal.AFj1vSDK
import com.google.android.material.sidesheet.SideSheetBehavior
import com.inmobi.media.b0_2
import com.inmobi.media.i8_2
import com.inmobi.media.k6_2
import com.inmobi.media.n6_2
import com.inmobi.media.p1_2
import com.inmobi.media.q9
import com.inmobi.media.rb_2
import com.inmobi.media.u6_2
import com.valdator.app.ad.ui.BaseAdView
import com.sylabex.ofo.business.components.OfoListView
import config.FirebaseConfigHolder
import config.LogSourceConfig
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function1
import proto.FirebaseLogBuilder
import proto.FirebaseTraceBuilder
import state.ItemModel
import task.HeartAnimHelper
import task.HeartFootLayoutListener
import token.TokenManager
import tracking.RegistrationTask
import transport.LogTransport
import transport.SettingsControllers
import transport.SettingsPresenter
import util.RetryPolicy

/**
 * The kinds of the R8 bin [ViewPostTask] that stay out of the build:
 * - library internal (package-private or obfuscated members): 0-2 (AndroidX activity, fragment, Room),
 *   3 (a Lottie-style task's result delivery: its `HeartFootLayoutListener<T>` with status/listeners
 *   is not the app's `app.home.HeartFootLayoutListener`, a layout listener), 4-9 (AppLovin, AppsFlyer),
 *   11 (Material side sheet), 14-22 (InMobi), 25 (SmartRefreshLayout's own auto-refresh, inlined on
 *   `OfoListView`: it reads the layout's obfuscated fields; `OfoListView` does this work through the
 *   public `autoRefresh()`);
 * - target missing: 10 (`tracking.RegistrationTask`), 12 (`token.TokenManager`), 13 (Firebase
 *   Performance's `SettingsPresenter`), 23 (`BaseAdView.reloadAd`): none of these classes is in the tree.
 * The tag row kind (else) is back in [ViewPostTask].
 */
class ViewPostTaskLibrary public constructor(@JvmField val target: Any, @JvmField val type: Int) : Runnable {

    /**
     * Nothing happens when status is null. With a result, each listener gets onResult from a copy
     * of the list taken under the listener object's lock, so a listener that changes the list
     * during the loop does not break it; a null entry throws at the !!. Without a result, fail
     * receives the stored error, outside the lock.
     */
    private fun deliverResult() {
        val heartFootLayoutListener = target as HeartFootLayoutListener<Any?>
        val heartAnimHelper: HeartAnimHelper? = heartFootLayoutListener.status
        if (heartAnimHelper != null) {
            val result = heartAnimHelper.result
            if (result != null) {
                synchronized(heartFootLayoutListener) {
                    val arrayList = ArrayList(heartFootLayoutListener.listeners)
                    for (next2 in arrayList) {
                        next2!!.onResult(result)
                    }
                }
                return
            }
            heartFootLayoutListener.fail(heartAnimHelper.error)
        }
    }


    override fun run() {
        when (this.type) {
            0 -> {


                target as j_2
                target.invalidateMenu()

                return
            }
            1 -> {
                Fragment.A(target as Fragment)

                return
            }
            2 -> {


                target as androidx.room.r_2
                Collections.emptyList<Any>()
                throw NullPointerException()
            }
            3 -> {


                deliverResult()

                return
            }
            4 -> {


                MessagingServiceImpl.c(target as AppLovinCommunicatorMessage)

                return
            }
            5 -> {


                com.applovin.impl.sdk.j_2.o(target as com.applovin.impl.sdk.j_2)

                return
            }
            6 -> {


                com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2)

                return
            }
            7 -> {


                AFLogger.c(target as Function1<*, *>)

                return
            }
            8 -> {


                AFb1vSDK.b(target as AFd1kSDK)

                return
            }
            9 -> {


                AFj1vSDK.c(target as AFj1vSDK)

                return
            }
            10 -> {


                target as RegistrationTask
                val value = target.registration
                // The registration's handle is released through its owner's tracker.
                value.owner.tracker.release(value.handle)

                return
            }
            11 -> {


                target as SideSheetBehavior<*>.c_2
                // b is cleared first, whichever path follows. Without a drag helper, or when its
                // f() is false, x(a) runs only if j is 2 (j 3 gives nothing). Otherwise a(a) is
                // called on target again.
                target.b = false
                val sideSheetBehavior = target.`this$0`
                val viewDragHelper2 = sideSheetBehavior.k
                if (viewDragHelper2 == null || !viewDragHelper2.f()) {
                    if (sideSheetBehavior.j == 2) {
                        sideSheetBehavior.x(target.a)
                    }
                } else {
                    target.a(target.a)
                }

                return
            }
            12 -> {


                target as TokenManager
                target.refresh(false)

                return
            }
            13 -> {


                target as SettingsPresenter
                // Context and package name are set first because the rate limiter, the log builder
                // and the version lookup below read them.
                target.appContext = target.app.applicationContext
                target.packageName = target.appContext.packageName
                target.configHolder = FirebaseConfigHolder.getInstance()

                target.rateLimiter = SettingsControllers(target.appContext, RetryPolicy(
                    TimeUnit.MINUTES, 100L, 1L))

                target.registry = ConfigRegistry.getInstance()

                val transportFactoryProvider = target.transportFactoryProvider
                val firebaseConfigHolder3 = target.configHolder

                // The shared LogSourceConfig is created at most once, under its class lock, so
                // concurrent callers get the same instance. The !! holds because the block sets it
                // when it is null.
                val firebaseConfigHolder4 = synchronized(LogSourceConfig::class.java) {
                    if (LogSourceConfig.instance == null) {
                        LogSourceConfig.instance = LogSourceConfig()
                    }
                    LogSourceConfig.instance
                }!!
                // The remote value is -1 when absent. A value with no entry in logSourceNames,
                // such as -1, leads to the stored string or to FIREPERF.
                val longValueOrDefault = firebaseConfigHolder3.remoteConfig.getRemoteConfigValueOrDefault(
                    "fpr_log_source",
                    -1L)

                val map = LogSourceConfig.logSourceNames
                val mapped = if (map.containsKey(longValueOrDefault)) map.get(longValueOrDefault) else null

                // A mapped name is also written to the cache under the LogSourceName key.
                // Otherwise the stored value is used when it is available, else FIREPERF.
                val logSourceName = if (mapped != null) {
                        firebaseConfigHolder3.cache.setValue("com.google.firebase.perf.LogSourceName", mapped)
                        mapped
                } else {
                    val logSourceType = firebaseConfigHolder3.getStringValue(firebaseConfigHolder4)
                        if (logSourceType.isAvailable()) logSourceType.get() else "FIREPERF" }
                target.logTransport = LogTransport(transportFactoryProvider, logSourceName)
                // This registers a weak reference to the static SettingsPresenter.instance, which
                // need not be target.
                target.registry.registerCallback(WeakReference(SettingsPresenter.instance))

                // The trace builder takes the app id from the app's options. Its log info carries
                // the package name and the version name, both set before setLogInfo.
                val firebaseTraceBuilder = FirebaseTraceBuilder.newBuilder()
                target.traceBuilder = firebaseTraceBuilder
                val options = target.app.options
                firebaseTraceBuilder.setApplicationId(options.applicationId)
                val firebaseConfigBuilder = FirebaseLogBuilder.newBuilder()
                firebaseConfigBuilder.setPackageName(target.packageName)
                firebaseConfigBuilder.applyDefaults()
                val applicationContext = target.appContext

                // versionName becomes empty both when it is null and when getPackageInfo throws
                // NameNotFoundException, so setVersionName never gets null.
                var str: String?
                try {
                    str = applicationContext.packageManager.getPackageInfo(
                            applicationContext.packageName, 0).versionName
                    if (str == null) {
                        str = ""
                    }
                } catch (unused: PackageManager.NameNotFoundException) {
                    str = "";
                }
                firebaseConfigBuilder.setVersionName(str)
                firebaseTraceBuilder.setLogInfo(firebaseConfigBuilder)
                // initialized is set only after every field above is assigned, and before the
                // queue is drained.
                target.initialized.set(true)
                // Hand every event queued before initialization to the executor.
                while (true) {
                    // The loop polls until the queue is empty; a null poll is skipped and the loop
                    // checks again. Each event is wrapped with target in s_2 kind 7 and handed to
                    // target.executor in queue order.
                    if (!target.pendingEvents.isEmpty()) {
                        val poll = target.pendingEvents.poll()
                        if (poll != null) {

                            target.executor.execute(
                                    com.applovin.impl.adview.s_2(7, target, poll))
                        }
                    } else {
                        return

                    }
                }
            }
            14 -> {


                com.inmobi.ads.controllers.e_2.k(target as com.inmobi.ads.controllers.e_2)


                return
            }
            15 -> {


                b0_2.a(target as b0_2)

                return
            }
            16 -> {


                i8_2.e(target as i8_2)

                return
            }
            17 -> {


                k6_2.b(target as k6_2)

                return
            }
            18 -> {


                n6_2.a(target as n6_2)

                return
            }
            19 -> {


                p1_2.f(target as p1_2)

                return
            }
            20 -> {


                q9.y(target as q9)

                return
            }
            21 -> {


                rb_2.c(target as rb_2)

                return
            }
            22 -> {


                u6_2.a(target as u6_2)

                return
            }
            23 -> {
                target as BaseAdView;
                // Kind 23 asks the ad view to reload its ad.
                target.reloadAd()
                return
            }
            25 -> {

                target as OfoListView
                val binding = target.binding
                val smartRefreshLayout = binding.refresh
                // The delay is 0 ms when G0 is set, else 400 ms.
                val i = if (smartRefreshLayout.G0) 0 else 400

                // This is the midpoint of q0 and s0: q0 100 and s0 300 give 200.0.
                val midpoint = (smartRefreshLayout.q0 + smartRefreshLayout.s0) / 2.0f
                // A refresh starts only when B0 is None and l(D) is true; otherwise nothing
                // happens. The vice state turns Refreshing before the runnable is posted or run,
                // so it is already set during the 400 ms wait.
                if (smartRefreshLayout.B0 == ItemModel.None && smartRefreshLayout.l(smartRefreshLayout.D)) {

                    val heFooterLayout = smartRefreshLayout.h

                    val autoRefresh = AutoRefreshRunnable(smartRefreshLayout, midpoint, heFooterLayout)
                    smartRefreshLayout.setViceState(ItemModel.Refreshing)
                    if (i > 0) {

                        // The runnable is posted on z0 after the delay; with 0 ms it runs right
                        // away on this thread instead.
                        smartRefreshLayout.z0.postDelayed(autoRefresh, i.toLong())
                    } else {

                        autoRefresh.run()
                    }
                }
                return
            }
        }
    }
}
