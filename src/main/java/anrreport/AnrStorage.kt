package anrreport

import com.facebook.GraphRequest
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray
import java.io.File

/**
 * The crash and ANR report store of the Facebook SDK's instrumentation, under the names the app's
 * report code calls: each forwards to InstrumentUtility.
 */
object AnrStorage {
    /** True when [thread]'s stack runs through SDK code. */
    @JvmStatic
    fun isRelevantThread(thread: Thread?): Boolean = InstrumentUtility.isSDKRelatedThread(thread)

    /** True when [element] is a frame of the SDK's own packages. */
    @JvmStatic
    fun isRelevantFrame(element: StackTraceElement): Boolean = InstrumentUtility.isFromFbOrMeta(element)

    /** The directory the reports are written to, or null when it can't be had. */
    @JvmStatic
    fun getReportDir(): File? = InstrumentUtility.getInstrumentReportDir()

    @JvmStatic
    fun reportDir(): File? = getReportDir()

    /** Posts [reports] under [key]; [callback] gets the server's answer. */
    @JvmStatic
    fun sendReports(key: String?, reports: JSONArray, callback: GraphRequest.Callback?) =
        InstrumentUtility.sendReports(key, reports, callback)
}
