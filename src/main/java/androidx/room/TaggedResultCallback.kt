/*
 * Bundles several callback implementations whose behaviour is chosen by the constructor's `type`
 * code, mostly feature start-up hooks and data transforms for storage and reporting. onResult
 * either registers a settings observer and triggers a settings load, or turns on an automatic
 * feature, each guarded so a throwable is reported to CrashGuard instead of escaping. apply turns
 * its input into bytes or objects: it joins database blobs, encodes a report as UTF-8 JSON, or
 * hands the input to ad helpers. The remaining methods store a Facebook display name, report
 * paid-ad revenue as an analytics event, parse report JSON or build a handler.
 */
package androidx.room

import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import android.util.JsonReader

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.tl_2
import com.facebook.GraphRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.firebase.FirebaseCommonRegistrar
import com.sylabex.ofo.business.login.LoginSession

import app.ad.AdConfigKt
import arch.AdLoadCallback
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import eventstore.EventStore
import features.AutoFeature
import handleroptions.HandlerOptions
import handlers.Handler
import handlers.HandlerRegistry
import handlers.HandlerSettings
import handlers.SecondaryHandler
import hooks.SettingsObserver
import hooks.SettingsObserverCallback
import jsonencoding.JsonEncoderContext
import app.util3.LogHelper as LogWriter
import reportjson.ReportJson
import reportmodel.Report
import sdkcore.FeatureGate
import sdkcore.SettingsFetcher
import sources.Source
import sqlite.SqlStatement
import analytics.GAEvent
import transport.PayloadTransform
import versions.VersionComponent

import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset

import org.json.JSONObject

/**
 * Codes in use: onResult takes 4 or other; apply takes 0, 1, 2, 3, 6 or other.
 */
class TaggedResultCallback(@JvmField val type: Int): AdLoadCallback<Any?, Any?>, FeatureGate.Callback,
    EventStore.Step<Any?, Any?>, VersionComponent.Extractor, ReportJson.ValueReader,
    PayloadTransform<Any?, Any?>, OnPaidEventListener, GraphRequest.d_2, HandlerRegistry.Factory {

    override fun onResult(enabled: Boolean) {
        when (type) {
            4 -> {
                if (enabled) {
                    if (!CrashGuard.isObjectCrashing(SettingsObserver::class.java)) {
                        try {
                            val callback = SettingsObserverCallback()
                            // The callback is added before load is called so results produced by
                            // that load reach it.
                            SettingsFetcher.callbacks.add(callback)
                            SettingsFetcher.load()
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(e, SettingsObserver::class.java)
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    if (!CrashGuard.isObjectCrashing(AutoFeature::class.java)) {
                        try {
                            // The flag is set before start runs, so code reading it during start
                            // already sees the feature as enabled.
                            AutoFeature.enabled = true
                            AutoFeature.instance.start()
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(e, AutoFeature::class.java)
                        }
                    }
                }
            }
        }
    }

    override fun create(source: Source, settings: HandlerSettings, options: HandlerOptions): Handler {
        // The settings argument is ignored; only the source and options reach the new handler.
        return SecondaryHandler(source, options)
    }

    override fun a(json: JSONObject?) {
        // optString gives "" for a missing key, and a null object gives null, which is then
        // replaced by ""; so the display name is never null.
        var name: String? = json?.optString("name")
        if (name == null) {
            name = ""
        }
        LoginSession.displayName = name
        // The login type is always recorded as "FB", whether or not a name was found.
        LoginSession.loginType = "FB"
        val messages = arrayOf("get dispaly name : " + name)
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(messages[0])) {
            builder.append(messages[0])
        }
        val message = builder.toString()
        // The message always begins with a fixed prefix, so it is never empty and is always logged
        // at level 2.
        if (!TextUtils.isEmpty("FacebookLoginActivity") && !TextUtils.isEmpty(message)) {
            LogWriter.log(2, "FacebookLoginActivity", message)
        }
    }

    override fun apply(input: Any?): Any? {
        // Types 0 to 3 and 6 each have a branch; types 4 and 5 and any unknown code fall into the
        // report-encoding branch.
        return when (type) {
            0 -> {
                (input as SqlStatement).execute()
            }
            1 -> {
                com.applovin.impl.sdk.ad.b_2.N(input as tl_2?)
            }
            2 -> {
                com.applovin.impl.sdk.ad.b_2.I(input as tl_2?)
            }
            3 -> {
                AppLovinNativeAdImpl.x(input as tl_2?)
            }
            6 -> {
                // Joins the blobs of all rows into one array
                val cursor = input as Cursor
                // Two passes are needed because the total size must be known before the output
                // array is allocated: for row blobs of 3 and 5 bytes, totalSize is 8 and the
                // chunks are copied at offsets 0 and 3.
                val chunks = ArrayList<ByteArray>()
                var totalSize = 0
                while (cursor.moveToNext()) {
                    // Only column 0 is read, and an empty cursor yields a zero-length array.
                    val blob = cursor.getBlob(0)
                    chunks.add(blob)
                    totalSize += blob.size
                }
                val bytes = ByteArray(totalSize)
                var offset = 0
                for (i in 0 until chunks.size) {
                    val chunk = chunks[i]
                    System.arraycopy(chunk, 0, bytes, offset, chunk.size)
                    offset += chunk.size
                }
                bytes
            }
            else -> {
                // The report is encoded as JSON using the shared encoder's configuration,
                // including its null-value setting.
                val report = input as Report?
                val encoder = ReportJson.encoder
                val writer = StringWriter()
                try {
                    val config = encoder.config
                    val encoderContext = JsonEncoderContext(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    encoderContext.encode(report)
                    encoderContext.finish()
                    encoderContext.writer.flush()
                } catch (e: IOException) {
                }
                // The JSON text is always encoded as UTF-8 bytes.
                writer.toString().toByteArray(Charset.forName("UTF-8"))
            }
        }
    }

    override fun read(reader: JsonReader): Any? {
        return ReportJson.parse(reader)
    }

    override fun extract(context: Context): String {
        return FirebaseCommonRegistrar.d(context)
    }

    override fun onPaidEvent(adValue: AdValue) {
        // The value is in micros and is sent as that raw number: 1500 micros, which is 0.0015 of
        // the currency unit, is reported as "1500".
        val value = adValue.valueMicros
        val currencyCode = adValue.currencyCode
        // The ad type is always "rewarded_ad", whatever ad raised the event.
        GAEvent("ad_revenue").apply {
            putString("ad_type", "rewarded_ad")
            putString("ad_unit", AdConfigKt.getPartyDailyRewardUnitId2())
            putString("revenue", value.toString())
            putString("currency", currencyCode)
            track2()
        }
    }
}
