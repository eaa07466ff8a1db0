/*
 * Implements about a dozen callback interfaces in one class, with the constructor's `type` code
 * choosing the behaviour wherever one interface serves several uses. The largest path is onResult:
 * depending on type it sets a feature flag, loads feature configuration from app settings, or
 * installs a crash handler and uploads saved crash-shield reports as one batch of Graph requests.
 * Most other methods delegate to a single library call, build a handler, parse report JSON or log
 * the outcome of a push-enable task. A type with no matching branch always falls to the else
 * branch, so unknown codes get the default behaviour.
 */
package androidx.room

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.JsonReader
import android.util.Log

import com.applovin.impl.cp_2
import com.applovin.impl.fo_2
import com.applovin.impl.ge_2
import com.applovin.impl.k8_2
import com.applovin.impl.na_2
import com.applovin.impl.nh_2
import com.applovin.impl.nw_2
import com.applovin.impl.o2_2
import com.applovin.impl.o8_2
import com.applovin.impl.tl_2
import com.facebook.GraphRequest
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.inmobi.media.x0_2

import arch.AdLoadCallback
import app.crash.CrashHandler
import crashreports.ReportFileFilter
import crashreports.ReportFiles
import crashreports.ReportUploadCallback
import crashreports.ShieldReport
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import events.Event
import events.EventSource
import features.ConfigFeature
import handleroptions.HandlerOptions
import handlers.Handler
import handlers.HandlerRegistry
import handlers.HandlerSettings
import handlers.PrimaryHandler
import app.util3.LogHelper as LogWriter
import reportjson.ReportJson
import sdk.AppContextHolder
import sdk.RequestBatch
import sdk.RequestBatchTask
import sdk.SdkFlags
import sdkcore.Checks
import sdkcore.FeatureGate
import sdkcore.SdkUtils
import sdkcore.SettingsFetcher
import sources.Source
import sqlite.SqlDatabase
import app.tasks.CompletionHandler
import app.tasks.Task2
import threadcheck.ThreadCheckHandler
import timing.AdTiming
import versions.VersionComponent

import java.io.File

import org.json.JSONException
import org.json.JSONObject

/**
 * Codes in use: onResult takes 9, 10 or other; `a()` takes 1, 4 or other; apply takes 0 or other;
 * `a(bundle)` takes 2, 5, 6 or other.
 */
class TaggedCallback(@JvmField val type: Int): AdLoadCallback<Any?, Any?>, o8_2, o2_2.a_2, FeatureGate.Callback,
    TextInputLayout.e_2, VersionComponent.Extractor, EventSource.Listener, ReportJson.ValueReader,
    Continuation<Any?, Any?>, OnSuccessListener<AppSetIdInfo>, CompletionHandler, HandlerRegistry.Factory {

    override fun onResult(enabled: Boolean) {
        when (type) {
            9 -> {
                // Only a true result sets the flag; false leaves whatever value was there and
                // never clears it.
                if (enabled) {
                    AppContextHolder.featureFlagEnabled = true
                }
            }
            10 -> {
                if (enabled) {
                    // Both the class and its instance are checked against CrashGuard, and any
                    // throwable is reported to it instead of propagating, so a crashing feature is
                    // skipped on later calls.
                    if (!CrashGuard.isObjectCrashing(ConfigFeature::class.java)) {
                        try {
                            val feature = ConfigFeature.instance
                            if (!CrashGuard.isObjectCrashing(feature)) {
                                try {
                                    val settings = SettingsFetcher.getAppSettings(AppContextHolder.getApplicationId(), false)
                                    // When settings cannot be fetched, a config loaded earlier is
                                    // kept.
                                    if (settings != null) {
                                        ConfigFeature.config = settings.featureConfig
                                    }
                                } catch (e: Throwable) {
                                    CrashGuard.handleThrowable(e, feature)
                                }
                            }
                            // The feature is enabled whenever a config exists, whether fetched
                            // just now or earlier.
                            if (ConfigFeature.config != null) {
                                ConfigFeature.enabled = true
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(e, ConfigFeature::class.java)
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    // Holding the sender's lock makes concurrent calls install the handler at most
                    // once; pending crash reports are sent before the handler check.
                    synchronized(CrashHandler.sender) {
                        if (SdkFlags.isReportingEnabled()) {
                            CrashHandler.CrashReportSender.sendCrashReports()
                        }
                        if (CrashHandler.instance != null) {
                            Log.w("zb.b", "Already enabled!")
                        } else {
                            // The previous default handler is handed to the new CrashHandler, and
                            // setting `instance` makes any later call log a warning instead of
                            // wrapping again.
                            val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
                            val handler = CrashHandler(oldHandler)
                            CrashHandler.instance = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    if (FeatureGate.isEnabled(FeatureGate.Feature.CrashShield)) {
                        AdTiming.enabled = true
                        if (SdkFlags.isReportingEnabled() && !SdkUtils.isRestricted()) {
                            val directory = ReportFiles.getReportsDirectory()
                            // A missing reports directory, or listFiles returning null, both yield
                            // an empty array, so nothing is uploaded.
                            val reports: Array<File> = if (directory == null) {
                                arrayOf()
                            } else {
                                directory.listFiles(ReportFileFilter(0)) ?: arrayOf()
                            }
                            val arr = reports.mapNotNull { report ->
                                val info = ShieldReport.Loader.fromFile(report)
                                // Reports that fail validation are dropped by mapNotNull and never
                                // sent.
                                if (!info.isValid()) {
                                    null
                                } else {
                                    val params = JSONObject()
                                    try {
                                        params.put("crash_shield", info.toString())
                                        val appId = AppContextHolder.getApplicationId()
                                        // For an application id of "123" the Graph path becomes
                                        // "123/instruments".
                                        val msg = String.format("%s/instruments", *arrayOf<Any?>(appId))
                                        return@mapNotNull GraphRequest.c_2.i(null, msg, params, ReportUploadCallback(info, 0))
                                    } catch (e: JSONException) {
                                        // Reports that cannot be serialized are skipped
                                    }
                                    return@mapNotNull null
                                }
                            }
                            // The batch is only built when at least one request exists, which also
                            // keeps the notEmpty check from failing.
                            if (arr.isNotEmpty()) {
                                val requests = RequestBatch(ArrayList(arr))
                                Checks.notEmpty(requests)
                                RequestBatchTask(requests).executeOnExecutor(AppContextHolder.getExecutor())
                            }
                        }
                        // CrashGuard is enabled even when reporting is off or restricted, since
                        // this call sits outside that condition.
                        CrashGuard.enable()
                    }
                    if (FeatureGate.isEnabled(FeatureGate.Feature.ThreadCheck)) {
                        // Reading the field only loads the thread check handler
                        ThreadCheckHandler.state
                    }
                }
            }
        }
    }

    override fun onEvent(event: Event) {
    }

    override fun a(): Array<k8_2> {
        // Type 1 uses cp_2, type 4 uses j0_2, and any other type uses nw_2.
        return when (type) {
            1 -> {
                cp_2.e()
            }
            4 -> {
                com.applovin.impl.j0_2.c()
            }
            else -> {
                nw_2.b()
            }
        }
    }

    override fun a(uri: Uri?, headers: Map<*, *>?): Array<k8_2> {
        // This overload ignores `type` and delegates to nw_2 with this instance, the URI and the
        // headers.
        return nw_2.a(this, uri, headers)
    }

    override fun create(source: Source?, settings: HandlerSettings, options: HandlerOptions?): Handler {
        // The settings argument is ignored; only the source and options reach the new handler.
        return PrimaryHandler(source, options)
    }

    override fun apply(input: Any?): Any? {
        // Type 0 reads a database status; any other type casts the input to tl_2, which throws if
        // the input is something else.
        return when (type) {
            0 -> {
                (input as SqlDatabase).getStatus()
            }
            else -> {
                ge_2.u(input as tl_2?)
            }
        }
    }

    override fun a(bundle: Bundle?): o2_2 {
        // Each type builds its o2_2 from the bundle with a different factory; unknown codes use
        // the u_2 factory.
        return when (type) {
            2 -> fo_2.d_2.b(bundle)
            5 -> na_2.d(bundle)
            6 -> nh_2(bundle)
            else -> com.applovin.impl.u_2.b(bundle)
        }
    }

    override fun read(reader: JsonReader): Any? {
        return ReportJson.parse(reader)
    }

    override fun extract(context: Context): String {
        return FirebaseCommonRegistrar.a(context)
    }

    override fun then(task: Task<Any?>): Any? {
        // The task is never inspected, so the continuation yields -1 whether it succeeded or
        // failed.
        return -1
    }

    override fun onComplete(task: Task2) {
        // Both branches produce non-empty literals, so the emptiness checks below always pass and
        // every completion is logged at level 2 under the "HmsPush" tag.
        val finished = if (task.isSuccessful()) {
            arrayOf("turnOnPush successfully.")
        } else {
            arrayOf("turnOnPush failed.")
        }
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(finished[0])) {
            builder.append(finished[0])
        }
        val message = builder.toString()
        if (!TextUtils.isEmpty("HmsPush") && !TextUtils.isEmpty(message)) {
            LogWriter.log(2, "HmsPush", message)
        }
    }

    override fun onSuccess(info: AppSetIdInfo) {
        x0_2.a(info)
    }
}
