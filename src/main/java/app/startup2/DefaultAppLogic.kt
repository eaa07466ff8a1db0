/*
 * Runs startup steps in line on the calling thread. Crash reporting is launched in every process,
 * while all other setup runs only in the main process, in a fixed order. Some of that work goes to
 * ThreadUtils background tasks and GlobalScope coroutines, and IdleAppInit waits until the
 * thread's message queue is idle.
 */
package app.startup2

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ActivityUtils
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import analytics2.AnalyticsManager
import androidx.activity.PostedScreenTask
import app.abtest.AbTestCache
import app.abtest.ForegroundPollingListener
import app.actions.DelayedAction
import app.base.DeviceInfo
import app.base.StartUpState
import app.callbacks.ActionDispatcher
import app.config3.ConfigModel
import app.core2.ThreadUtils
import app.dispatch3.DispatchRunnable
import app.loader.MmkvInitializer
import app.network.ApiService
import app.util3.LogHelper as LogUtils
import app.util3.ProcessUtils
import com.appsflyer.AppsFlyerLib
import com.litatom.libguard.LibGuard
import com.sylabex.ActivityLifecycleTracker
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import router.RouterSetup

class DefaultAppLogic : AppLogic {

    @JvmField
    var application: Application? = null

    /**
     * The start is stamped only once per process. Later calls see isStartUpFlagTwo set and keep
     * the first elapsedRealtime value, which counts from boot and ignores wall-clock changes.
     */
    override fun recordStartTime() {
        if (!StartUpState.isStartUpFlagTwo) {
            StartUpState.isStartUpFlagTwo = true
            StartUpState.startTime2 = SystemClock.elapsedRealtime()
        }
    }

    override fun onAppCreate(application: Application?) {
        if (application == null) return
        // This is launched before the main-process check, so crash reporting starts in every
        // process and off the calling thread.
        GlobalScope.launch {
            //初始化 BUGLY
            CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false)
        }

        if (ProcessUtils.isMainProcess(application)) {
            this.application = application
            // Any Throwable from MMKV setup is logged and ignored, so the remaining startup steps
            // still run.
            try {
                MMKV.k(application, ActionDispatcher(this, 21))
            } catch (e: Throwable) {
                LogUtils.print("OfoApp", "initMMKV error,msg:${e.localizedMessage}")//ignore
            }

            ThreadUtils.dispatcher.runOnBackground(PostedScreenTask(application, 22))


            val guard = LibGuard.getInstance()
            // The storage named "guard" is initialized before initLib is called on the LibGuard
            // instance.
            MmkvInitializer().init(application, "guard")
            guard.initLib(application)
            // Device info is set up before AppsFlyer starts, because AppsFlyerInitListener reads
            // DeviceInfo.deviceId on a first launch.
            DeviceInfo.initDeviceInfo(application)

            ThreadUtils.dispatcher.runOnBackground(DelayedAction(5))

            GlobalScope.launch {
                autoGoogleLoginCoroutine()
            }
            // 触发 ConfigModel 的初始化
            ConfigModel
            ApiService.init()
            RouterSetup.registerRouter()
            GlobalScope.launch {
                utilInitCoroutine(application)
            }
            // 触发 AbTestCache 的初始化
            AbTestCache.prefs
            ActivityUtils.addActivityLifecycleCallbacks(ForegroundPollingListener())
            AppUtils.registerAppStatusChangedListener(ActivityLifecycleTracker())
            ThreadUtils.dispatcher.runOnBackground(DispatchRunnable(application, 24))
            // Analytics is initialized before its distinct id is read below. That id is attached
            // as ta_distinct_id through setAdditionalData before AppsFlyer's init and start.
            AppStartup.initAnalytics(application)
            val appsFlyerInstance = AppsFlyerLib.getInstance()
            val additionalData = hashMapOf<String, Any>()
            val pair = "ta_distinct_id" to
                    AnalyticsManager.getInstance().getSdk().getDistinctId()
            additionalData += pair
            appsFlyerInstance.setAdditionalData(additionalData)
            appsFlyerInstance.init(
                "YOUR_APPSFLYER_DEV_KEY",
                AppsFlyerInitListener(application),
                application
            )
            appsFlyerInstance.start(application)
            AppsFlyerLib.getInstance().setDebugLog(false)
            GlobalScope.launch {
                firebaseInitCoroutine(application)
            }
            val iX = IdleAppInit(application)
            // The idle handler is added to the calling thread's queue, so IdleAppInit runs when
            // that queue next has no pending messages.
            Looper.myQueue().addIdleHandler(iX);
        }
    }

}
