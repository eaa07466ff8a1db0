/*
 * Looks for an ANR of this app and saves a report of it. reportAnr scans the ActivityManager's
 * processes in error state for a not-responding entry with this process's uid. It records the main
 * thread's current stack as a JSON array of frame strings, then builds and saves a report from
 * that stack and the entry's short message. The shared lastReport stops repeated calls during one
 * hang from saving the same stack twice. Throwables go to CrashGuard, and while CrashGuard reports
 * this class as crashing, the call returns at once.
 */
package app.anr2

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import com.facebook.internal.instrument.InstrumentData as AnrReport
import anrreport.AnrStorage
import com.appsflyer.internal.DeferredAppTask
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import java.util.concurrent.ScheduledThreadPoolExecutor
import org.json.JSONArray
import executors.ExecutorFactory

/**
 * Detects ANRs (Application Not Responding) and sends the report.
 */
object AnrDetector {
    @JvmField
    val uid = Process.myUid()

    @JvmField
    val executor: ScheduledThreadPoolExecutor =
        ExecutorFactory.newScheduledExecutor("\u200bcom.facebook.internal.instrument.anrreport.ANRDetector")

    @JvmField
    var lastReport = ""

    @JvmField
    val limiter = DeferredAppTask(2)

    @JvmStatic
    fun reportAnr(activityManager: ActivityManager) {
        if (CrashGuard.isObjectCrashing(AnrDetector::class.java)) {
            return
        }
        try {
            // A null list means no process is in an error state, so there is nothing to check.
            val processes = activityManager.processesInErrorState ?: return
            for (process in processes) {
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    process.uid == uid
                ) {
                    // The stack is the main thread's at the moment of this call, not one taken
                    // from the error entry.
                    val mainThread = Looper.getMainLooper().thread
                    val stackFrames = mainThread.stackTrace
                    val jsonStackTrace = JSONArray()
                    for (stackFrame in stackFrames) {
                        jsonStackTrace.put(stackFrame.toString())
                    }

                    // this anr is already reported before
                    val stackTraceJsonString = jsonStackTrace.toString()
                    if (stackTraceJsonString == lastReport) {
                        continue
                    }

                    if (!AnrStorage.isRelevantThread(mainThread)) {
                        continue
                    }
                    // Set only after both checks pass, so a stack rejected by AnrStorage is not
                    // remembered and is checked again on the next call.
                    lastReport = stackTraceJsonString
                    val report = AnrReport.Builder.build(process.shortMsg, stackTraceJsonString)
                    report.save()
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, AnrDetector::class.java)
        }
    }
}
