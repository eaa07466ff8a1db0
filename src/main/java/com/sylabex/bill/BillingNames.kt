package com.sylabex.bill

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import org.json.JSONObject

// The billing library's getters under the short names that R8 gave them in this package's code.

/** The SKU's JSON as the store sent it. */
val SkuDetails.a: String get() = originalJson

/** The SKU's JSON, parsed. */
val SkuDetails.b: JSONObject get() = JSONObject(originalJson)

/** The formatted price. */
fun SkuDetails.a(): String = price

/** The price in micro-units. */
fun SkuDetails.b(): Long = priceAmountMicros

fun SkuDetails.c(): String = priceCurrencyCode

fun SkuDetails.d(): String = sku

fun SkuDetails.e(): String = type

fun Purchase.a(): String? = orderId

fun Purchase.b(): String = purchaseToken

fun Purchase.c(): List<String> = products
