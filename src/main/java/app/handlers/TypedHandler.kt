package app.handlers

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import android.view.View
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.facebook.GraphRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.sylabex.bill.ReportHistoryBean
import app.ad.getNativeUnitId2
import analytics.GAEvent
import graph.HttpMethod
import graph.LogCategory
import graph.SdkSettings
import cloudbridge.CloudBridgeSettings
import cloudbridge.SettingsCallback
import errors.Throwables
import crashguard.CrashGuard as CrashShield
import protection.ProtectionRules
import requests.RequestLauncher
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import concurrency.Dispatchers
import app.recharge.QueryHistoryBillFunction
import app.recharge.ReportPurchaseLogger
import com.applovin.impl.a7_2
import com.applovin.impl.b5_2
import com.applovin.impl.ge_2
import com.applovin.impl.k8_2
import com.applovin.impl.lr_2
import com.applovin.impl.nw_2
import com.applovin.impl.o2_2
import com.applovin.impl.o8_2
import com.applovin.impl.oo_2
import com.applovin.impl.q0_2
import com.applovin.impl.r4_2
import com.applovin.impl.td_2
import com.applovin.impl.tl_2
import functions.Mapper
import json.JsonParsers
import notifications.Notifier
import registry.Registry
import sdk.FeatureCheck
import sdk.SdkLogger
import store.EventStore
import app.text2.ViewCallback

class TypedHandler(@JvmField val type: Int) : CardPageChangeCallback, Registry.Binding, Notifier.Dispatcher,
    o2_2.a_2, Mapper, o8_2, r4_2, FeatureCheck.Callback, EventStore.Transform, JsonParsers.ObjectReader,
    OnPaidEventListener, UriToFileTransformEngine, ViewCallback {
    companion object {
        @JvmStatic
        fun reportPurchaseHistory(
            billingResult: BillingResult,
            records: MutableList<PurchaseHistoryRecord>?
        ) {
            // A null or empty list sends no request at all.
            if (records != null && !records.isEmpty()) {
                // Keyed by product id, so a later record for the same product replaces the earlier
                // one but keeps its first insertion position.
                val history = LinkedHashMap<String, ReportHistoryBean>()
                for (record in records) {
                    // optLong gives 0 when purchaseTime is missing, so such records fall outside
                    // the window and are skipped.
                    val purchaseTime = record.purchaseTime
                    // Only purchases from the last 14 days are reported.
                    if (System.currentTimeMillis() - purchaseTime > 1209600000L) {
                        continue
                    }
                    val productIds = ArrayList<String>()
                    val json: JSONObject = JSONObject(record.originalJson)
                    // A productIds array takes precedence over a single productId field.
                    if (json.has("productIds")) {
                        val array: JSONArray? = json.optJSONArray("productIds")
                        if (array != null) {
                            for (i in 0 until array.length()) {
                                productIds.add(array.optString(i))
                            }
                        }
                    } else if (json.has("productId")) {
                        productIds.add(json.optString("productId"))
                    }
                    // Only the first product id keys the record; any others in the array are not
                    // reported.
                    val productId = productIds[0]
                    // Prefers "token", then "purchaseToken", and yields an empty string when
                    // neither exists.
                    val purchaseToken = json.optString("token", json.optString("purchaseToken"))
                    history[productId] = ReportHistoryBean(productId, purchaseToken, purchaseTime)
                }
                val params: MutableMap<String, Any> = LinkedHashMap()
                params["purchase_history_record"] = history
                // Runs on the background dispatcher; the logger receives the same history map that
                // was sent.
                RequestLauncher.launch(
                    Dispatchers.background,
                    QueryHistoryBillFunction(params, null),
                    ReportPurchaseLogger(history),
                    null
                )
            }
        }
    }

    /**
     * Any type other than 4 or 7 uses td_2.
     */
    override fun a(bundle: Bundle?): o2_2? = when (type) {
        4 -> b5_2.b(bundle)
        7 -> oo_2.b(bundle)
        else -> td_2.b(bundle)
    }

    /**
     * Throws ClassCastException when the argument is not an a7_2.a_2.
     */
    override fun accept(o: Any?) {
        (o as a7_2.a_2).b()
    }

    override fun apply(it: Any?): Any? {
        return when (type) {
            5 -> ge_2.v(it as tl_2)
            9 -> com.applovin.impl.sdk.ad.b_2.y(it as tl_2)
            else -> it
        }
    }

    override fun readJson(reader: JsonReader) = JsonParsers.readValue(reader)

    /**
     * Always forwards to onStart, whatever the flag.
     */
    override fun dispatch(listener: Notifier.Listener, notifier: Notifier, flag: Boolean) {
        listener.onStart(notifier)
    }

    /**
     * For both branches a false flag does nothing.
     */
    override fun handleFlag(it: Boolean) {
        when (type) {
            12 -> {
                if (it) {
                    val tag = CloudBridgeSettings.TAG
                    val category = LogCategory.APP_EVENTS
                    // Only JSONException is caught here; any other exception propagates to the
                    // caller.
                    try {
                        val request = GraphRequest(
                            null,
                            "/cloudbridge_settings" + SdkSettings.applicationId(),
                            null,
                            HttpMethod.GET,
                            SettingsCallback(0)
                        )
                        SdkLogger.log(
                            category,
                            tag as String,
                            " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                            request
                        )
                        request.d()
                    } catch (e: JSONException) {
                        SdkLogger.log(
                            category,
                            tag as String,
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            Throwables.stackTraceText(e)
                        )
                    }
                }
            }
            else -> {
                if (it) {
                    // Skipped entirely while CrashShield marks ProtectionRules as crashing; any
                    // throwable below is reported to the shield instead.
                    if (!CrashShield.isObjectCrashing(ProtectionRules::class.java)) {
                        try {
                            ProtectionRules.loadRules()
                            val keys = ProtectionRules.paramKeys
                            // Enabled only when at least one of the rule collections has entries.
                            if (keys == null || keys.isEmpty()) {
                                val mappings = ProtectionRules.paramMappings
                                if (mappings == null || mappings.isEmpty()) {
                                    ProtectionRules.enabled = false
                                    // Returning here keeps enabled false; reaching the next
                                    // assignment needs keys or mappings to be non-empty.
                                    return
                                }
                            }
                            ProtectionRules.enabled = true
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(ProtectionRules::class.java, e)
                        }
                    }
                }
            }
        }
    }

    override fun handleTracking(tracking: View) {
        // No action for this view.
    }

    /**
     * valueMicros is in millionths of the currency unit, so 1500000 means 1.5; it is sent as a
     * string alongside the currency code.
     */
    override fun onPaidEvent(adValue: AdValue) {
        val valueMicros = adValue.valueMicros
        val currencyCode = adValue.currencyCode
        val event = GAEvent("ad_revenue").apply {
            putString("ad_type", "rewarded_ad")
            putString("ad_unit", getNativeUnitId2())
            putString("ad_scene", "im_push_rv")
        }
        androidx.exifinterface.media.a_2.j(event, "revenue", valueMicros.toString(), "currency", currencyCode)
    }


    /**
     * The safe call skips the sandbox copy as well when no callback is given; otherwise the source
     * path is the key and the copy the value.
     */
    override fun onUriToFileAsyncTransform(
        context: Context?,
        srcPath: String?,
        mineType: String?,
        call: OnKeyValueResultCallbackListener?
    ) {
        call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
    }

    /**
     * Any type other than 6 uses q0_2.
     */
    override fun a(): Array<k8_2>? = when (type) {
        6 -> lr_2.d()
        else -> q0_2.e()
    }

    /**
     * Passes this handler itself to nw_2 along with the uri and map.
     */
    override fun a(uri: Uri?, map: Map<Any?, Any?>?): Array<k8_2>? = nw_2.a(this, uri, map)

}
