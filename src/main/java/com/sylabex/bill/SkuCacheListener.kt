/*
 * Handles a SKU details reply by first passing the list to the wrapped callback. It then either
 * logs the failed query or caches each result in PaymentManager.mmkv under a key chosen by type.
 */
package com.sylabex.bill

import android.text.TextUtils
import app.util3.LogHelper
import com.android.billingclient.api.SkuDetails

class SkuCacheListener(val type: Int, val callback: PaymentManager.SkuDetailsListener?, val skuIds: List<String>) :
    PaymentManager.SkuDetailsListener {
    override fun onSkuDetailsResponse(list: ArrayList<SkuDetails>) {
        callback?.onSkuDetailsResponse(list)
        if (list.isNullOrEmpty()) {
            // The first requested id is appended with no separator, e.g. "sku query result
            // failedgold_100", and each id's product JSON is logged afterwards.
            val errorMessage = "sku query result failed${if (skuIds.isNotEmpty()) skuIds[0] else "empty query"}"
            log(errorMessage)

            skuIds.forEach { key ->
                log("sku query result failed" + PaymentManager.getProductJson(key))
            }
        } else {
            list.forEach { skuDetails ->
                when (type) {
                    2 -> PaymentManager.mmkv!!.putString("sku_cache_activity_product_" + skuDetails.d(), skuDetails.a)
                    1 -> PaymentManager.mmkv!!.putString("sku_cache_other_product_" + skuDetails.d(), skuDetails.a)
                    0 -> PaymentManager.mmkv!!.putString("sku_cache_" + skuDetails.d(), skuDetails.a)
                }
            }
        }
    }

    // Writes a non-empty message to the log under the payment tag
    private fun log(message: String) {
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("PaymentManager") && !TextUtils.isEmpty(text)) {
            LogHelper.write(2, "PaymentManager", text)
        }
    }
}
