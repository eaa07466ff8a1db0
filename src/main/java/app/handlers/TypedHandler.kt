/*
 * Groups an ad revenue listener, a picture-selector file hook, a no-op picker layout callback and
 * a purchase history reporter. reportPurchaseHistory keeps only recent billing records, reads each
 * record's product id and token from its JSON, and sends them all in one background request keyed
 * by product id. onPaidEvent forwards a rewarded ad's revenue as an analytics event.
 */
package app.handlers

import android.content.Context
import android.view.View
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.sylabex.bill.ReportHistoryBean
import app.ad.getNativeUnitId2
import analytics.GAEvent
import requests.RequestLauncher
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import app.recharge.QueryHistoryBillFunction
import app.recharge.ReportPurchaseLogger
import com.bigkoo.pickerview.listener.CustomListener as ViewCallback

class TypedHandler(@JvmField val type: Int) :
    OnPaidEventListener, UriToFileTransformEngine, ViewCallback {
    companion object {
        @JvmStatic
        fun reportPurchaseHistory(
            billingResult: BillingResult,
            records: MutableList<PurchaseHistoryRecord>?
        ) {
            // A null or empty list sends nothing; a non-empty list whose records are all too old
            // still sends a request with an empty map.
            if (records != null && !records.isEmpty()) {
                val history = LinkedHashMap<String, ReportHistoryBean>()
                for (record in records) {
                    val purchaseTime = record.purchaseTime
                    // Only purchases from the last 14 days are reported.
                    if (System.currentTimeMillis() - purchaseTime > 1209600000L) {
                        continue
                    }
                    val productIds = ArrayList<String>()
                    val json: JSONObject = JSONObject(record.originalJson)
                    // The productIds array is preferred; the single productId key is read only
                    // when the array key is absent.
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
                    val productId = productIds[0]
                    // The token comes from "token", falling back to "purchaseToken", and to an
                    // empty string when neither key exists.
                    val purchaseToken = json.optString("token", json.optString("purchaseToken"))
                    // Records that share a first product id overwrite each other, so only the last
                    // in list order is kept, at the map position of the first.
                    history[productId] = ReportHistoryBean(productId, purchaseToken, purchaseTime)
                }
                val params: MutableMap<String, Any> = LinkedHashMap()
                params["purchase_history_record"] = history
                // The request runs on the IO dispatcher, and the same history map goes to the
                // logger.
                RequestLauncher.launch(
                    Dispatchers.IO,
                    QueryHistoryBillFunction(params, null),
                    ReportPurchaseLogger(history),
                    null
                )
            }
        }
    }

    override fun customLayout(tracking: View) {
        // No action for this view.
    }

    override fun onPaidEvent(adValue: AdValue) {
        val valueMicros = adValue.valueMicros
        val currencyCode = adValue.currencyCode
        val event = GAEvent("ad_revenue").apply {
            putString("ad_type", "rewarded_ad")
            putString("ad_unit", getNativeUnitId2())
            putString("ad_scene", "im_push_rv")
        }
        // Revenue is passed in micros as text, so an amount of 1.5 in the ad currency is sent as
        // "1500000".
        androidx.exifinterface.media.TrackingHelpers.trackWith(event, "revenue", valueMicros.toString(), "currency", currencyCode)
    }


    override fun onUriToFileAsyncTransform(
        context: Context?,
        srcPath: String?,
        mineType: String?,
        call: OnKeyValueResultCallbackListener?
    ) {
        // srcPath is the callback key and the sandbox copy the value; with a null callback no copy
        // is made, since ?. skips the arguments.
        call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
    }

}
