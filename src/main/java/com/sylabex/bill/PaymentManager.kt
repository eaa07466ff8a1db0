/*
 * Runs the app's in-app purchase bookkeeping from one process-wide object: product lists, the
 * cached account balance, and orders paid or consumed in an earlier run but not yet granted. init
 * must run first. It assigns the MMKV store that the sku-cache lookups dereference with !!,
 * assigns the lateinit billingClient, binds the billing service and starts the product and balance
 * refreshes. Server refreshes arrive through launchInScope callbacks that replace the lists and
 * then query SKU details. A purchase is started by launchBillingFlow2, consumed by consumePurchase
 * and granted through launch or retryConsumeSuccessPurchases. Balance changes reach each
 * registered DiamondListener.
 */
package com.sylabex.bill

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils

import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.BillingResult as a_2
import com.android.billingclient.api.b_2
import com.applovin.impl.ft_2
import x7.zzai
import x7.zzan
import x7.zzb
import com.sylabex.ActivityHolder as ContextHolder
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.UserInfo
import com.tencent.mmkv.MMKV

import analytics.GAEvent
import app.ui3.BuyBoostSuccess
import im.model.IntPair
import config.AppInfo
import app.core2.ThreadUtils
import app.core2.TimeUtils
import app.network.ApiService
import app.network.launchInScope
import network.launchInUi
import app.handlers.PurchaseQueryHandler
import app.recharge.AccostBuySuccessDialog
import app.recharge.AutoTryBuyProductTask
import app.recharge.BillApi
import app.recharge.BuyProductCoroutine
import app.recharge.PayFailureHandler
import recharge.PayLoadingDialog
import app.recharge.PaySuccessHandler
import app.recharge.RefreshActivityProductsFunction
import app.recharge.RefreshDiamondProductsFunction
import app.fragment2.BuyRewindDialog
import app.fragment2.RewindSuccessDialog
import sku.SkuDetailsCallback
import app.superlike.SuperLikeBuyDialog
import app.superlike.SuperLikeBuySuccessDialog
import app.fragment3.SwipeBuyDialog
import app.fragment3.SwipeBuySuccessDialog
import task.PurchasesUpdatedTask
import app.ui.DialogUtils
import app.util3.AppUtils
import app.util3.JsonUtils
import app.util3.LogHelper as LogUtils
import app.util3.ReportToFeishuCoroutine
import util.SpUtils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Implements x7.f_2 through the override a below. Every list, cache and flag lives on this single
 * object, so all screens share one copy.
 */
object PaymentManager : x7.f_2 {

    /**
     * Assigned only inside init. Reading it earlier throws UninitializedPropertyAccessException,
     * which is why OtherProductsCallback calls init when mmkv is still null.
     */
    lateinit var billingClient: x7.a_2
    /**
     * releaseDialog dismisses and clears this dialog. launch calls it on rejected input, and
     * consumePurchase calls it when the purchased id matches no known product.
     */
    var loadingDialog: PayLoadingDialog? = null
    /**
     * Null until init assigns it. The sku-cache getters and the find* fallbacks use mmkv!!, so
     * they throw NullPointerException before init. getCodaSetting and CodaSettingCallback use ?.
     * and quietly do nothing instead.
     */
    var mmkv: MMKV? = null
    /**
     * consumePurchase sets this to true before starting a consume. It resets it to false here only
     * when no product matches the purchase. While it is true, queryPurchases returns without
     * querying.
     */
    var consuming = false
    /**
     * Memory copy of the last pay setting. getCodaSetting fills it lazily from the
     * key_coda_setting entry, and CodaSettingCallback writes both this field and that entry.
     */
    private var codaSetting: CodaSetting? = null

    // 钻石商品列表
    var diamondProducts = arrayListOf<DiamondProduct>()
    /**
     * Unlike diamondProducts, every entry here goes to refreshPaySetting, whatever its isShow
     * value.
     */
    val activityProducts = arrayListOf<DiamondProduct>()

    /**
     * The six other-product lists are each replaced by OtherProductsCallback only when the server
     * sends a non-empty list for that kind. A missing or empty kind keeps the previous entries.
     * findOtherProduct searches them in the order accost, recent visit, super like, infinity
     * follow, withdraw, boost.
     */
    val accostProducts = arrayListOf<DiamondProduct>()
    val recentVisitProducts = arrayListOf<DiamondProduct>()
    val superLikeProducts = arrayListOf<DiamondProduct>()
    val boostProducts = arrayListOf<DiamondProduct>()
    val infinityFollowProducts = arrayListOf<DiamondProduct>()
    val withdrawProducts = arrayListOf<DiamondProduct>()

    /**
     * Seeded from sp_account_info when the object is created, so listeners and screens have a
     * balance before the network answers.
     */
    var accountInfo: AccountInfo = cachedAccountInfo()

    /** The account under the name the party home reads its diamond balance by. */
    val wallet: AccountInfo
        get() = accountInfo
    var pendingSkus: Set<String> = hashSetOf()
    /**
     * OtherProductsCallback stores here the other-product ids it did not query because
     * billingClient.m() was false.
     */
    var pendingOtherIds = arrayListOf<String>()
    var pendingProductIds = arrayListOf<String>()
    /**
     * Kept in registration order, and duplicates are allowed. AccountInfoCallback and
     * updateDiamonds call onUpdate on each entry, so a listener added twice is notified twice.
     */
    val listeners = arrayListOf<DiamondListener>()
    /**
     * consumePurchase skips any purchase whose purchase.a() value is already in this set. Nothing
     * in this object adds to it.
     */
    val consumedOrderIds = hashSetOf<String>()
    /**
     * purchaseCache and reservedProducts both return this same list instance, so a change made
     * through any of the three names is seen by the others.
     */
    val paySuccessPurchases = arrayListOf<OfoPurchase>()

    // 已consume成功但未发放金币的订单
    val consumeSuccessPurchases = arrayListOf<OfoPurchase>()

    /**
     * Created on first use from ApiService.api. Kotlin's default lazy is synchronized, so
     * concurrent first calls share one instance.
     */
    val paymentService: BillApi by lazy {
        ApiService.api.create(BillApi::class.java)
    }

    val loginService: SnsApi by lazy {
        ApiService.api.create(SnsApi::class.java)
    }

    /**
     * Order matters: stores and caches are loaded first, then the billing connection is started,
     * and only then are the refreshes launched. Their callbacks reach billingClient, so it must
     * already be assigned.
     */
    fun init(context: ContextWrapper?) {
        // mmkv is assigned before anything else because the product cache read just below, and
        // every sku-cache lookup, dereference it with !!.
        mmkv = MMKV.p(0, "diamond_sp_v2")
        // Read again here because the field initializer ran when the object was created, and
        // sp_account_info may have been saved since.
        accountInfo = cachedAccountInfo()
        val diamondProductsCache = mmkv!!.getString("key_product_diamonds_v1", "")
        // A missing key gives the default "", so the parse is skipped. Malformed JSON is logged,
        // and the previous list stays in place.
        if (!TextUtils.isEmpty(diamondProductsCache)) {
            try {
                diamondProducts = ArrayList(JsonUtils.fromJsonList(DiamondProduct::class.java, diamondProductsCache!!))
            } catch (e: Exception) {
                LogUtils.error("PaymentManager.initDiamondProducts", e.localizedMessage)
            }
        }
        // Orders saved under pay_success_purchase by an earlier run are reported once, not
        // reloaded into paySuccessPurchases. The key is cleared afterwards, even when the parsed
        // list is empty.
        val paySuccessPurchaseCache = SpUtils.getString("pay_success_purchase")
        if (!TextUtils.isEmpty(paySuccessPurchaseCache)) {
            try {
                val payPurchases = JsonUtils.fromJsonList(OfoPurchase::class.java, paySuccessPurchaseCache!!).toMutableList()
                if (payPurchases.isNotEmpty()) {
                    val map = mapOf<String, Any?>("type" to "支付成功但未consume的订单",
                        "orderId" to JsonUtils.toJson(payPurchases.map { it.orderId })).toMutableMap()
                    map["gened_id"] = LoginModel.currentUser.gened_id
                    val appVersion = AppInfo.versionName
                    map["appVersion"] = appVersion ?: ""
                    // mapValues replaces nulls such as a missing gened_id or versionName with "",
                    // so the report coroutine receives only strings.
                    GlobalScope.launch { ReportToFeishuCoroutine(map.mapValues { it.value ?: "" }).report() }
                    val event = GAEvent("pay_success_not_consume")
                    event.putString("orderId", JsonUtils.toJson(payPurchases.map { it.orderId }))
                    event.track()
                }
                // Clearing happens inside the try. If parsing throws, the key stays, and the same
                // orders are reported again on the next init.
                SpUtils.putString("pay_success_purchase", "")
            } catch (e: Exception) {
                LogUtils.error("PaymentManager.initPaySuccessPurchase", e.localizedMessage)
            }
        }

        val consumePurchaseCache = SpUtils.getString("consume_success_purchase")
        // The message always begins with the literal key name, so it is never empty. The line is
        // printed at level 2 even when the cached value is null or empty.
        val messages = arrayOf("consume_success_purchase: $consumePurchaseCache")
        val builder = StringBuilder()
        val firstMessage = messages[0]
        if (!TextUtils.isEmpty(firstMessage)) {
            builder.append(firstMessage)
        }
        val message = builder.toString()
        if (!TextUtils.isEmpty("initConsumeSuccessPurchase") && !TextUtils.isEmpty(message)) {
            LogUtils.print(2, "initConsumeSuccessPurchase", message)
        }
        if (!TextUtils.isEmpty(consumePurchaseCache)) {
            try {
                val consumePurchases = JsonUtils.fromJsonList(OfoPurchase::class.java, consumePurchaseCache!!).toMutableList()
                if (consumePurchases.isNotEmpty()) {
                    consumeSuccessPurchases.addAll(consumePurchases)
                    // Called with isForce true, so orders restored from the last run are retried
                    // at once, skipping the two-minute age check.
                    retryConsumeSuccessPurchases(true)
                }
            } catch (e: Exception) {
                LogUtils.error("PaymentManager.initConsumeSuccessPurchase", e.localizedMessage)
            }
        }

        // A null context throws NullPointerException here, after the caches are loaded but before
        // billingClient is assigned.
        val wrapper = context!!
        // The third argument is this object, which is the x7.f_2 implementation whose override a
        // forwards purchase updates.
        val client = x7.a_2(f2.a2_2(), wrapper, this)
        billingClient = client
        val stateListener = PaymentBillingListener()
        // 连接 Google Play 结算服务
        run connect@{
            if (client.m()) {
                zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.")
                client.t(x7.u_2.b(6))
                stateListener.onBillingSetupFinished(b_2.h)
            } else if (client.b == 1) {
                zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.")
                val result = b_2.c
                client.s(x7.u_2.a(37, 6, result))
                stateListener.onBillingSetupFinished(result)
            } else if (client.b == 3) {
                zzb.zzk("BillingClient",
                    "Client was already closed and can't be reused. Please create another instance.")
                val result = b_2.i
                client.s(x7.u_2.a(38, 6, result))
                stateListener.onBillingSetupFinished(result)
            } else {
                // client.b is set to 1 before binding and back to 0 at the failure tail. A second
                // init during a bind therefore takes the client.b == 1 branch instead of binding
                // twice.
                client.b = 1
                zzb.zzj("BillingClient", "Starting in-app billing setup.")
                client.i = x7.s_2(client, stateListener)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                val services = client.f.packageManager.queryIntentServices(intent, 0)
                // errorCode traces which check failed. It stays 41 when no service resolves,
                // becomes 1 when the first match has no serviceInfo, 40 when that service is not
                // in com.android.vending or has no name, and 39 when bindService returns false.
                // Only the first resolved service is examined.
                var errorCode = 41
                if (services != null && !services.isEmpty()) {
                    val serviceInfo = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = serviceInfo.name
                        if ("com.android.vending" == packageName && name != null) {
                            val componentName = ComponentName(packageName, name)
                            val bindIntent = Intent(intent)
                            bindIntent.component = componentName
                            bindIntent.putExtra("playBillingLibraryVersion", client.c)
                            // Flag 1 is Context.BIND_AUTO_CREATE. On success the connection object
                            // stored in client.i, which wraps stateListener, takes over the setup
                            // callback.
                            if (client.f.bindService(bindIntent, client.i, 1)) {
                                zzb.zzj("BillingClient", "Service was bonded successfully.")
                                return@connect
                            }
                            zzb.zzk("BillingClient", "Connection to Billing service is blocked.")
                            errorCode = 39
                        } else {
                            zzb.zzk("BillingClient", "The device doesn't have valid Play Store.")
                            errorCode = 40
                        }
                    } else {
                        errorCode = 1
                    }
                }
                // Reached from every failing bind check. Resetting client.b to 0 lets a later init
                // attempt the bind again.
                client.b = 0
                zzb.zzj("BillingClient", "Billing service unavailable on device.")
                val result = b_2.b
                client.s(x7.u_2.a(errorCode, 6, result))
                stateListener.onBillingSetupFinished(result)
            }
        }

        // These four refreshes run in GlobalScope after the client exists. A failed call has no
        // error handler, because the last argument is null.
        launchInScope(GlobalScope, { RefreshDiamondProductsFunction()() }, ProductListHandler, null)
        refreshOtherProducts()
        // The result is cast unchecked to IResult<List<DiamondProduct>>. A wrong element type
        // would only fail later, when ActivityProductsHandler reads the elements.
        @Suppress("UNCHECKED_CAST") launchInScope(GlobalScope, { RefreshActivityProductsFunction()() as com.sylabex.ofo.network.IResult<List<DiamondProduct>> }, ActivityProductsHandler, null)
        updateAccountInfo()
    }

    /**
     * 发起支付
     */
    fun launchBillingFlow2(context: Context?, skuDetail: SkuDetails?): a_2 {
        // virtual_uid becomes flowParams.b and is sent as accountId. Being non-null, it also makes
        // the flow require client.l at the extra-params check.
        val bizUid: String? = LoginModel.currentUser.virtual_uid
        val skuList = ArrayList<SkuDetails?>()
        // A null skuDetail throws NullPointerException here. The list then holds exactly one
        // entry, so hasDetails is true and the size > 1 consistency checks are skipped.
        skuList.add(skuDetail!!)
        val hasDetails = !skuList.isEmpty()
        if (!hasDetails) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        if (!hasDetails) {
            throw NullPointerException()
        }
        if (skuList.contains(null)) {
            throw IllegalArgumentException("SKU cannot be null.")
        }
        if (skuList.size > 1) {
            val first = skuList[0]!!
            val type = first.e()
            val size = skuList.size
            for (index in 0 until size) {
                val other = skuList[index]!!
                if (type != "play_pass_subs" && other.e() != "play_pass_subs" && type != other.e()) {
                    throw IllegalArgumentException("SKUs should have the same type.")
                }
            }
            val packageName = first.b.optString("packageName")
            val size1 = skuList.size
            for (index in 0 until size1) {
                val other = skuList[index]!!
                if (type != "play_pass_subs" && other.e() != "play_pass_subs"
                    && packageName != other.b.optString("packageName")) {
                    throw IllegalArgumentException("All SKUs must have the same package name.")
                }
            }
        }
        // 构建支付参数
        val flowParams = x7.c_2()
        // flowParams.a is true when the SKU JSON carries a non-empty packageName. It is one of the
        // conditions that demand client.l further down.
        flowParams.a = hasDetails && !skuList[0]!!.b.optString("packageName").isEmpty()
        flowParams.b = bizUid
        flowParams.c = null
        // All old-SKU inputs are null here, so hasOldSku is 0, hasExternalTransactionId is false,
        // and the both-given exception cannot be thrown.
        val hasOldSku = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else 1
        val hasExternalTransactionId = !TextUtils.isEmpty(null)
        if (hasOldSku != 0 && hasExternalTransactionId) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        // No replacement purchase is described. prorationMode 0 keeps the prorationMode key out of
        // the bundle, and null token fields keep their keys out as well.
        val updateParams = x7.c_2.b_2()
        updateParams.a = null
        updateParams.c = 0
        updateParams.b = null
        flowParams.d = updateParams
        flowParams.f = ArrayList(skuList)
        flowParams.g = false
        flowParams.e = zzai.zzk<Any>()

        val client = billingClient
        // The context must resolve to an Activity, or !! throws. The activity supplies the
        // PROXY_PACKAGE extra and starts ProxyBillingActivity.
        val activity = AppUtils.findActivity(context)!!
        // Each exit reports a code through client.s(x7.u_2.a(code, 2, result)). Every exit except
        // this first one also passes the result to client.o. Success falls through to b_2.h at the
        // end.
        val billingResult: a_2 = run flow@{
            if (client.e == null || client.e.b == null) {
                val result = b_2.q
                client.s(x7.u_2.a(12, 2, result))
                return@flow result
            }
            if (!client.m()) {
                val result = b_2.i
                client.s(x7.u_2.a(2, 2, result))
                client.o(result)
                return@flow result
            }
            val skuDetailsList = ArrayList<SkuDetails>()
            skuDetailsList.addAll(flowParams.f)
            val productParams: List<*> = flowParams.e
            val first = zzan.zza(skuDetailsList, null) as SkuDetails?
            val productParam = zzan.zza(productParams, null) as x7.c_2.a_2?
            if (first == null) {
                // A null first SKU throws instead of returning a result, so callers see an
                // exception, not a billing code.
                throw NullPointerException()
            }
            val sku = first.d()
            val skuType = first.e()
            if (skuType == "subs" && !client.j) {
                zzb.zzk("BillingClient", "Current client doesn't support subscriptions.")
                val result = b_2.k
                client.s(x7.u_2.a(9, 2, result))
                client.o(result)
                return@flow result
            }
            val subscriptionParams = flowParams.d
            // Worked case: with a non-null virtual_uid and client.l false, the flow returns b_2.f
            // and logs code 18. No purchase screen opens.
            if ((flowParams.b != null || flowParams.c != null || subscriptionParams.b != null || subscriptionParams.c != 0
                        || flowParams.a || flowParams.g) && !client.l) {
                zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.")
                val result = b_2.f
                client.s(x7.u_2.a(18, 2, result))
                client.o(result)
                return@flow result
            } else if (skuDetailsList.size > 1 && !client.q) {
                zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.")
                val result = b_2.m
                client.s(x7.u_2.a(19, 2, result))
                client.o(result)
                return@flow result
            } else if (!productParams.isEmpty() && !client.r) {
                zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                val result = b_2.o
                client.s(x7.u_2.a(20, 2, result))
                client.o(result)
                return@flow result
            }

            val future: Future<*>?
            val errorCode: Int
            // The two paths differ in the task they submit and in errorCode: 78 for the
            // bundle-based x7.m_2 task, 80 for x7.p_2. errorCode is only logged when no response
            // bundle comes back.
            if (client.l) {
                val pendingPurchasesEnabled = client.m
                val alternativeBillingEnabled = client.v
                val bundle = Bundle()
                bundle.putString("playBillingLibraryVersion", client.c)
                val prorationMode = flowParams.d.c
                if (prorationMode != 0) {
                    bundle.putInt("prorationMode", prorationMode)
                }
                if (!TextUtils.isEmpty(flowParams.b)) {
                    bundle.putString("accountId", flowParams.b)
                }
                if (!TextUtils.isEmpty(flowParams.c)) {
                    bundle.putString("obfuscatedProfileId", flowParams.c)
                }
                if (flowParams.g) {
                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putStringArrayList("skusToReplace", arrayListOf<String?>(null))
                }
                if (!TextUtils.isEmpty(flowParams.d.a)) {
                    bundle.putString("oldSkuPurchaseToken", flowParams.d.a)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseId", null)
                }
                if (!TextUtils.isEmpty(flowParams.d.b)) {
                    bundle.putString("originalExternalTransactionId", flowParams.d.b)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("paymentsPurchaseParams", null)
                }
                if (pendingPurchasesEnabled) {
                    bundle.putBoolean("enablePendingPurchases", true)
                }
                if (alternativeBillingEnabled) {
                    bundle.putBoolean("enableAlternativeBilling", true)
                }
                // The per-SKU lists are filled in parallel, one slot per SKU even when a value is
                // empty, so index i always describes SKU i. A list is put only if at least one
                // slot is set. For two SKUs whose offer tokens are "" and "t1", the result is ["",
                // "t1"].
                if (!skuDetailsList.isEmpty()) {
                    val skuDetailsTokens = ArrayList<String>()
                    val offerIdTokens = ArrayList<String>()
                    val offerIds = ArrayList<String>()
                    val offerTypes = ArrayList<Int>()
                    val serializedDocids = ArrayList<String>()
                    var hasOfferIdToken = false
                    var hasOfferId = false
                    var hasOfferType = false
                    var hasSerializedDocid = false
                    for (details in skuDetailsList) {
                        if (!details.b.optString("skuDetailsToken").isEmpty()) {
                            skuDetailsTokens.add(details.b.optString("skuDetailsToken"))
                        }
                        var offerIdToken = details.b.optString("offerIdToken")
                        // The camel-case key is read first, and the snake-case key only when it is
                        // empty.
                        if (offerIdToken.isEmpty()) {
                            offerIdToken = details.b.optString("offer_id_token")
                        }
                        val offerId = details.b.optString("offer_id")
                        val offerType = details.b.optInt("offer_type")
                        val serializedDocid = details.b.optString("serializedDocid")
                        offerIdTokens.add(offerIdToken)
                        hasOfferIdToken = hasOfferIdToken or !TextUtils.isEmpty(offerIdToken)
                        offerIds.add(offerId)
                        hasOfferId = hasOfferId or !TextUtils.isEmpty(offerId)
                        offerTypes.add(offerType)
                        hasOfferType = hasOfferType or (offerType != 0)
                        hasSerializedDocid = hasSerializedDocid or !TextUtils.isEmpty(serializedDocid)
                        serializedDocids.add(serializedDocid)
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (hasOfferIdToken) {
                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                    }
                    if (hasOfferId) {
                        bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds)
                    }
                    if (hasOfferType) {
                        bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes)
                    }
                    if (hasSerializedDocid) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids)
                    }
                    // The first SKU travels separately as sku and skuType. Only SKUs from index 1
                    // onward go into additionalSkus and additionalSkuTypes.
                    if (skuDetailsList.size > 1) {
                        val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                        val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                        for (index in 1 until skuDetailsList.size) {
                            additionalSkus.add(skuDetailsList[index].d())
                            additionalSkuTypes.add(skuDetailsList[index].e())
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                } else {
                    val additionalSkus = ArrayList<String>(productParams.size - 1)
                    val additionalSkuTypes = ArrayList<String>(productParams.size - 1)
                    val skuDetailsTokens = ArrayList<String>()
                    val offerIdTokens = ArrayList<String>()
                    val serializedDocids = ArrayList<String>()
                    if (productParams.size > 0) {
                        throw NullPointerException()
                    }
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (!serializedDocids.isEmpty()) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids)
                    }
                    if (!additionalSkus.isEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                }
                // Any bundle carrying SKU_OFFER_ID_TOKEN_LIST needs client.o. Without it the flow
                // returns b_2.n with code 21 before any request is sent.
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.o) {
                    val result = b_2.n
                    client.s(x7.u_2.a(21, 2, result))
                    client.o(result)
                    return@flow result
                }
                val hasPackageName: Boolean
                // hasPackageName only feeds the apiVersion choice below. It is true when the first
                // SKU's JSON names a package.
                if (!TextUtils.isEmpty(first.b.optString("packageName"))) {
                    bundle.putString("skuPackageName", first.b.optString("packageName"))
                    hasPackageName = true
                } else {
                    if (productParam != null) {
                        throw NullPointerException()
                    }
                    hasPackageName = false
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null)
                }
                // A proxy package is forwarded only when the launching activity's intent names
                // one. An uninstalled package still sends proxyPackageVersion as "package not
                // found".
                val intent = activity.intent
                if (intent == null) {
                    zzb.zzk("BillingClient", "Activity's intent is null.")
                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                    val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                    bundle.putString("proxyPackage", proxyPackage)
                    try {
                        bundle.putString("proxyPackageVersion",
                            client.f.packageManager.getPackageInfo(proxyPackage!!, 0).versionName)
                    } catch (e: PackageManager.NameNotFoundException) {
                        bundle.putString("proxyPackageVersion", "package not found")
                    }
                }
                // The first matching condition wins. For example, client.r true with an empty
                // productParams, client.p true and hasPackageName true gives 15. With none of the
                // conditions matching, the value is 6.
                val apiVersion = if (client.r && !productParams.isEmpty()) 17
                else if (client.p && hasPackageName) 15
                else if (client.m) 9
                else 6
                // The task is given 5000 ms, and future.get below waits the same 5000 ms.
                future = client.r(x7.m_2(client, apiVersion, sku, skuType, flowParams, bundle), 5000L, null, client.d)
                errorCode = 78
            } else {
                future = client.r(x7.p_2(client, sku, skuType, 1), 5000L, null, client.d)
                errorCode = 80
            }
            // 打开支付界面
            try {
                if (future == null) {
                    val result = b_2.i
                    client.s(x7.u_2.a(25, 2, result))
                    client.o(result)
                    return@flow result
                }
                // Any non-zero responseCode ends the flow with b_2.a(responseCode, debugMessage).
                // The logged code is 23 when a bundle came back and errorCode (78 or 80) when it
                // is null.
                val response = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                val responseCode = zzb.zzb(response, "BillingClient")
                val debugMessage = zzb.zzg(response, "BillingClient")
                if (responseCode != 0) {
                    zzb.zzk("BillingClient", "Unable to buy item, Error response code: $responseCode")
                    val result = b_2.a(responseCode, debugMessage)
                    client.s(x7.u_2.a(if (response != null) 23 else errorCode, 2, result))
                    client.o(result)
                    return@flow result
                }
                // Success only means the purchase screen was started. The buy outcome arrives
                // later through the override a, not in this return value.
                val proxyIntent = Intent(activity, ProxyBillingActivity::class.java)
                proxyIntent.putExtra("BUY_INTENT", response!!.getParcelable<PendingIntent>("BUY_INTENT"))
                activity.startActivity(proxyIntent)
            } catch (e: TimeoutException) {
                zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                val result = b_2.j
                client.s(x7.u_2.a(4, 2, result))
                client.o(result)
                return@flow result
            } catch (e: CancellationException) {
                zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                val result = b_2.j
                client.s(x7.u_2.a(4, 2, result))
                client.o(result)
                return@flow result
            } catch (e: Exception) {
                zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                val result = b_2.i
                client.s(x7.u_2.a(5, 2, result))
                client.o(result)
                return@flow result
            }
            b_2.h
        }
        val responseCode = billingResult.responseCode
        // A response code of 7 triggers queryPurchases. That call returns at once while consuming
        // is true.
        if (responseCode != 0 && responseCode == 7) {
            queryPurchases()
        }
        return billingResult
    }

    /**
     * Each kind is processed the same way: a non-empty list replaces the stored one, and its ids
     * join oIds. For example, accost [a1] with boost empty replaces only accostProducts, and oIds
     * becomes [a1].
     */
    private val OtherProductsCallback: (OtherProductList) -> Unit = { product ->
        val oIds = arrayListOf<String>()
        product.product.accost?.let {
            if (it.isNotEmpty()) {
                accostProducts.clear()
                accostProducts.addAll(it)
                oIds.addAll(it.map { it.product_id }.toList())
            }
        }
        product.product.recent_visit?.let {
            if (it.isNotEmpty()) {
                recentVisitProducts.clear()
                recentVisitProducts.addAll(it)
                oIds.addAll(it.map { it.product_id }.toList())
            }
        }
        product.product.super_like?.let {
            if (it.isNotEmpty()) {
                superLikeProducts.clear()
                superLikeProducts.addAll(it)
                oIds.addAll(it.map { it.product_id }.toList())
            }
        }
        product.product.boost?.let {
            if (it.isNotEmpty()) {
                boostProducts.clear()
                boostProducts.addAll(it)
                oIds.addAll(it.map { it.product_id }.toList())
            }
        }
        product.product.infinity_follow?.let {
            if (it.isNotEmpty()) {
                infinityFollowProducts.clear()
                infinityFollowProducts.addAll(it)
                oIds.addAll(it.map { it.product_id }.toList())
            }
        }
        product.product.withdraw?.let {
            if (it.isNotEmpty()) {
                withdrawProducts.clear()
                withdrawProducts.addAll(it)
                oIds.addAll(it.map { it.product_id }.toList())
            }
        }
        if (oIds.isNotEmpty()) {
            // refreshPaySetting sends diamond and activity ids only. The ids gathered here merely
            // decide whether it runs.
            refreshPaySetting()
        }

        if (mmkv == null) {
            // Covers a callback that arrives before init. init is run with the application, which
            // also assigns billingClient for the check below.
            init(OfoApp.getApp())
        }
        // 结算服务未连接时先缓存待查询的商品
        if (!billingClient.m()) {
            pendingOtherIds = oIds
        } else {
            // When not stored as pending, the ids are queried at once with taskId 1.
            querySkuDetails(taskId = 1, skus = oIds)
        }
    }

    /**
     * Persists the fresh account to sp_account_info, which cachedAccountInfo reads on the next
     * start, then pushes the diamonds to each listener in registration order.
     */
    private val AccountInfoCallback: (AccountInfo) -> Unit = {
        accountInfo = it
        if (it == null) {
            SpUtils.remove("sp_account_info")
        } else {
            SpUtils.save("sp_account_info", JsonUtils.toJson(it))
        }
        for (listener in listeners) {
            listener.onUpdate(it.diamonds)
        }
    }

    /** The balance last stored in sp_account_info, or an empty one. */
    private fun cachedAccountInfo(): AccountInfo {
        val json = SpUtils.getString("sp_account_info")
        // A stored JSON null literal makes gson return null, which falls back to an empty
        // AccountInfo just like a missing key does.
        return if (json.isNullOrEmpty()) AccountInfo() else JsonUtils.gson.fromJson(json, AccountInfo::class.java) ?: AccountInfo()
    }

    /** The balance, as the recharge screens name it. */
    val account get() = accountInfo
    /**
     * Returns the current accountInfo object itself. A later assignment by AccountInfoCallback is
     * seen on the next read, not by earlier holders.
     */
    val depositInfo get() = accountInfo

    /** Paid purchases not yet consumed, as the purchase query and its report name them. */
    val purchaseCache get() = paySuccessPurchases
    /**
     * Same list instance as paySuccessPurchases and purchaseCache.
     */
    val reservedProducts get() = paySuccessPurchases

    fun getActivityProduct(productId: String) = findActivityProduct(productId)

    fun getOnSaleProduct(productId: String) = findDiamondProduct(productId)

    /**
     * Starts a server refresh only. The balance changes when AccountInfoCallback runs.
     */
    fun checkBalanceUpdate() = updateAccountInfo()

    /** Grants a paid order on the server again, as the pay confirm dialog's retry does. */
    fun startServerPayCoin(diamond: BuyDiamond?, orderId: String?) = launch(diamond, orderId)

    /** A purchase that the store reports as bought is consumed, then granted. */
    fun handlePurchase(purchase: Purchase) = consumePurchase(purchase)

    /** The diamond products on show and the activity products, as the product handlers name them. */
    val shownProducts get() = diamondProducts
    val pinnedProducts get() = activityProducts

    /** Queries SKU details for ids of one product kind (taskId 0 diamond, 1 other, 2 activity). */
    fun fetchSkuDetails(skus: List<String>, taskId: Int, source: Int) = querySkuDetails(taskId, null, skus)

    /**
     * Same as fetchSkuDetails. source is ignored, and no listener is passed, so results only reach
     * SkuCacheListener.
     */
    fun queryDetails(skus: List<String>, taskId: Int, source: Int) = querySkuDetails(taskId, null, skus)

    /** The cached SKU JSON of a diamond, activity or other product, as DiamondProduct reads it. */
    fun getProductJson(productId: String): String? = getSkuCache(productId)

    fun getActivityProductJson(productId: String): String? = getActivitySkuCache(productId)

    fun getOtherProductJson(productId: String): String? = getOtherSkuCache(productId)

    /** Logs the purchase history that billing reported at connection time. */
    fun reportPurchaseHistory(result: BillingResult, records: List<PurchaseHistoryRecord>?) {
        // A null records list is logged as size 0.
        LogUtils.print(2, "PaymentManager", "purchase history ${result.responseCode}: ${records?.size ?: 0}")
    }

    fun addListener(listener: DiamondListener) {
        // No duplicate check, so adding the same listener twice makes it receive each update
        // twice.
        listeners.add(listener)
    }

    fun removeListener(listener: DiamondListener) {
        // ArrayList.remove drops only the first matching entry and does nothing when the listener
        // is absent.
        listeners.remove(listener)
    }

    override fun a(billingResult: a_2, list: List<Purchase>?) {
        // Billing may call this off the main thread, so the result and list are wrapped in
        // PurchasesUpdatedTask and run on the main thread.
        ThreadUtils.runOnMainThread(PurchasesUpdatedTask(22, billingResult, list))
    }

    /**
     * Worked case: shown diamond A, hidden diamond B and activity product C send product_ids ["A",
     * "C"]. The answer goes to CodaSettingCallback.
     */
    fun refreshPaySetting() {
        val ids = arrayListOf<String>()
        diamondProducts.filter { it.isShow }.forEach {
            ids.add(it.product_id)
        }
        activityProducts.forEach {
            ids.add(it.product_id)
        }
        val param = HashMap<String, ArrayList<String>>()
        param["product_ids"] = ids
        launchInScope(GlobalScope, { paymentService.getPaySettingByProductId(param) }, CodaSettingCallback, null)
    }


    /**
     * Keeps the memory copy and the MMKV entry in step, so getCodaSetting after a restart returns
     * the last server answer.
     */
    private val CodaSettingCallback: (CodaSetting) -> Unit = {
        codaSetting = it

        mmkv?.putString("key_coda_setting", JsonUtils.toJson(codaSetting))
    }

    fun getCodaSetting(): CodaSetting? {
        // The store is read only while the memory copy is null. Once a parse gives a value, later
        // calls return that copy.
        if (codaSetting == null) {
            val string = mmkv?.getString("key_coda_setting", "")
            if (string != null) {
                codaSetting = JsonUtils.gson.fromJson(string, CodaSetting::class.java)
            }
        }
        return codaSetting
    }

    /**
     * 刷新其他商品
     */
    fun refreshOtherProducts() {
        // Results reach OtherProductsCallback. A failed call has no error handler.
        launchInScope(GlobalScope, { paymentService.getOtherProducts() }, OtherProductsCallback, null)
    }

    /**
     * Orders younger than 120 seconds are left for a later call unless isForce is set. For
     * example, time 1000 and now 1060 gives 60, so the order is skipped. Each older order is
     * reported and then re-sent for granting.
     */
    fun retryConsumeSuccessPurchases(isForce: Boolean) {
        if (consumeSuccessPurchases.isNotEmpty()) {
            val newList = arrayListOf<OfoPurchase>()
            for (purchase in consumeSuccessPurchases) {
                // 未超过两分钟的订单暂不处理
                if (!isForce && TimeUtils.currentSeconds() - purchase.time < 120L) {
                    newList.add(purchase)
                    continue
                }
                val map = mapOf<String, Any?>("type" to "已consume成功但未发放金币的订单",
                    "orderId" to (purchase.orderId ?: "")).toMutableMap()
                map["gened_id"] = LoginModel.currentUser.gened_id
                map["appVersion"] = AppInfo.versionName ?: ""
                GlobalScope.launch { ReportToFeishuCoroutine(map.mapValues { it.value ?: "" }).report() }
                val event = GAEvent("consume_success_not_grant_product")
                event.putString("order_id", purchase.orderId ?: "")
                event.track()

                val diamond = BuyDiamond()
                // The product is looked up in the diamond, then other, then activity lists.
                // Without a match, the currency fields stay unset and the grant is still
                // attempted.
                val sku = findProductById(purchase.product_id ?: "")
                diamond.product_id = purchase.product_id
                diamond.payload = BuyDiamond.Payload()
                diamond.payload.token = purchase.purchaseToken
                diamond.payload.orderId = purchase.orderId
                diamond.source = null
                sku?.skuDetails?.let {
                    diamond.currency_name = it.c()
                    // local_currency is it.b() divided by 1,000,000, written as a Float string.
                    // For example, 4990000 gives "4.99".
                    diamond.local_currency = (it.b() / 1E06F).toString()
                }
                val orderId = purchase.orderId
                if (diamond.payload == null) {
                    continue
                }
                // ConsumeAndGrantSuccess and ConsumeAndGrantFailure each carry the same diamond
                // and orderId, so the outcome can be tied back to this order.
                launchInUi({ AutoTryBuyProductTask(diamond)() },
                    ConsumeAndGrantSuccess(diamond, orderId),
                    ConsumeAndGrantFailure(diamond, orderId))
            }
        }
    }

    fun launch(sbm: BuyDiamond?, orderId: String?) {
        // An empty orderId, a null sbm or a missing payload only dismisses the loading dialog.
        // Nothing is tracked or sent.
        if (TextUtils.isEmpty(orderId) || sbm == null || sbm.payload == null) {
            releaseDialog()
            return
        }

        val event = GAEvent("start_server_pay_coin")
        event.putString("order_id", orderId)
        event.track()

        // orderId!! cannot throw, because TextUtils.isEmpty returned false above, which excludes
        // null.
        launchInUi(BuyProductCoroutine(sbm), PaySuccessHandler(sbm, orderId!!), PayFailureHandler(sbm, orderId))
    }

    fun releaseDialog() {
        // dismiss can throw. loadingDialog is cleared only after a dismiss that returns, so after
        // an exception it keeps the old dialog.
        try {
            loadingDialog?.dismiss()
            loadingDialog = null
        } catch (e: Exception) {
            LogUtils.error("PaymentManager.releaseDialog", e.localizedMessage)
        }
    }

    /**
     * 查询商品详情
     */
    fun querySkuDetails(taskId: Int = 0, listener: SkuDetailsListener? = null, skus: List<String>) {
        val handler = SkuCacheListener(taskId, listener, skus)
        if (skus.isNotEmpty()) {
            val skuList = ArrayList(skus)
            val client = billingClient
            val callback = SkuDetailsCallback(handler, 6)
            if (!client.m()) {
                val result = b_2.i
                client.s(x7.u_2.a(2, 8, result))
                callback.d(result, null)
            } else if (TextUtils.isEmpty("inapp")) {
                zzb.zzk("BillingClient", "Please fix the input params. SKU type can't be empty.")
                val result = b_2.d
                client.s(x7.u_2.a(49, 8, result))
                callback.d(result, null)
            } else if (client.r(x7.g_2(client, "inapp", skuList, callback), 30000L, x7.h_2(client, callback), client.n()) == null) {
                val result = client.p()
                client.s(x7.u_2.a(25, 8, result))
                callback.d(result, null)
            }
        }
    }

    fun queryPurchases() {
        // Skipped while a consume is running. Failed queries are logged through
        // PurchaseQueryHandler.logPurchaseQuery with an empty list.
        if (consuming) {
            return
        }
        val client = billingClient
        val handler = PurchaseQueryHandler(16)
        if (!client.m()) {
            val result = b_2.i
            client.s(x7.u_2.a(2, 9, result))
            PurchaseQueryHandler.logPurchaseQuery(result, mutableListOf())
        } else if (TextUtils.isEmpty("inapp")) {
            zzb.zzk("BillingClient", "Please provide a valid product type.")
            val result = b_2.e
            client.s(x7.u_2.a(50, 9, result))
            PurchaseQueryHandler.logPurchaseQuery(result, mutableListOf())
        } else if (client.r(x7.o_2(client, handler), 30000L, x7.i_2(client, handler), client.n()) == null) {
            val result = client.p()
            client.s(x7.u_2.a(25, 9, result))
            PurchaseQueryHandler.logPurchaseQuery(result, mutableListOf())
        }
    }

    fun consumePurchase(purchase: Purchase) {
        // Without a session, or with an order id already in consumedOrderIds, the call does
        // nothing and leaves consuming unchanged.
        if (LoginModel.hasSession() && !consumedOrderIds.contains(purchase.a())) {
            consuming = true
            LogUtils.log("PaymentManager", arrayOf("start consume:$purchase"), 2)
            val token = purchase.b() ?: throw IllegalArgumentException("Purchase token must be set")
            val consumeParams = x7.d_2()
            consumeParams.a = token
            // Only the first id of purchase.c() is looked up, so that list must hold at least one
            // element. An empty list throws IndexOutOfBoundsException.
            val sku = findProductById(purchase.c()[0])
            if (sku == null) {
                LogUtils.log("PaymentManager",
                    arrayOf("start error: purchase is null + $diamondProducts sku:${purchase.c()[0]}"), 2)
                releaseDialog()
                consuming = false
                return
            }
            // The ft_2 object receives the result and the token on every outcome. The two failure
            // branches call its c method directly.
            val listener = ft_2(1, purchase, sku)
            val client = billingClient
            if (!client.m()) {
                val result = b_2.i
                client.s(x7.u_2.a(2, 4, result))
                listener.c(result, consumeParams.a)
            } else if (client.r(x7.j_2(client, consumeParams, listener), 30000L, x7.k_2(client, consumeParams, listener), client.n()) == null) {
                val result = client.p()
                client.s(x7.u_2.a(25, 4, result))
                listener.c(result, consumeParams.a)
            }
            // The event is tracked after the consume request is submitted, including when a
            // failure branch has already reported.
            val event = GAEvent("google_start_consume")
            event.putString("order_id", purchase.a())
            event.track()
        }
    }

    fun getActivitySkuCache(sku: String): String? {
        // Each product kind has its own key prefix, so the same id can hold different JSON per
        // kind. A missing key returns "".
        return mmkv!!.getString("sku_cache_activity_product_$sku", "")
    }

    fun getSkuCache(sku: String): String? {
        return mmkv!!.getString("sku_cache_$sku", "")
    }

    fun getOtherSkuCache(sku: String): String? {
        return mmkv!!.getString("sku_cache_other_product_$sku", "")
    }

    /**
     * In-memory activity products come first. The fallback builds a hidden placeholder marked
     * isActivity from the cached JSON, but only when the key passes mmkv!!.b and its value is
     * non-empty.
     */
    fun findActivityProduct(sku: String): DiamondProduct? {
        for (product in activityProducts) {
            if (TextUtils.equals(product.product_id, sku)) {
                return product
            }
        }
        if (mmkv!!.b("sku_cache_activity_product_$sku")) {
            val skuJson = getActivitySkuCache(sku)
            if (!TextUtils.isEmpty(skuJson)) {
                val product = DiamondProduct()
                product.product_id = sku
                product.isShow = false
                product.skuJson = skuJson
                product.isActivity = true
                return product
            }
        }
        return null
    }

    /**
     * Same lookup as findActivityProduct, over diamondProducts and the sku_cache_ prefix. The
     * placeholder is not marked isActivity.
     */
    fun findDiamondProduct(sku: String): DiamondProduct? {
        for (product in diamondProducts) {
            if (TextUtils.equals(product.product_id, sku)) {
                return product
            }
        }
        if (mmkv!!.b("sku_cache_$sku")) {
            val skuJson = getSkuCache(sku)
            if (!TextUtils.isEmpty(skuJson)) {
                val product = DiamondProduct()
                product.product_id = sku
                product.isShow = false
                product.skuJson = skuJson
                return product
            }
        }
        return null
    }

    /**
     * The first match in the six lists wins. The cached fallback sets no isShow value, unlike the
     * diamond and activity placeholders.
     */
    fun findOtherProduct(sku: String): DiamondProduct? {
        for (product in accostProducts) {
            if (TextUtils.equals(product.product_id, sku)) {
                return product
            }
        }
        for (product in recentVisitProducts) {
            if (TextUtils.equals(product.product_id, sku)) {
                return product
            }
        }
        for (product in superLikeProducts) {
            if (TextUtils.equals(product.product_id, sku)) {
                return product
            }
        }
        for (product in infinityFollowProducts) {
            if (TextUtils.equals(product.product_id, sku)) {
                return product
            }
        }
        for (product in withdrawProducts) {
            if (TextUtils.equals(product.product_id, sku)) {
                return product
            }
        }
        for (product in boostProducts) {
            if (TextUtils.equals(product.product_id, sku)) {
                return product
            }
        }
        if (mmkv!!.b("sku_cache_other_product_$sku")) {
            val skuJson = getOtherSkuCache(sku)
            if (!TextUtils.isEmpty(skuJson)) {
                val product = DiamondProduct()
                product.product_id = sku
                product.skuJson = skuJson
                return product
            }
        }
        return null
    }

    /**
     * Diamond products take precedence, then other products, then activity products. An id present
     * in several lists resolves to the first.
     */
    fun findProductById(productId: String): DiamondProduct? {
        var product = findDiamondProduct(productId)
        if (product == null) {
            product = findOtherProduct(productId)
        }
        return product ?: findActivityProduct(productId)
    }

    /**
     * 更新账户信息
     */
    fun updateAccountInfo() {
        launchInScope(GlobalScope, { paymentService.getAccountInfo() }, AccountInfoCallback, null)
    }

    /**
     * Changes only the in-memory balance and notifies listeners. Nothing is written to
     * sp_account_info, so a restart shows the last saved balance until AccountInfoCallback runs.
     */
    fun updateDiamonds(diamonds: Long) {
        accountInfo.diamonds = diamonds
        listeners.forEach {
            it.onUpdate(accountInfo.diamonds)
        }
    }

    /**
     * Fetches the user again to read the new remaining counts. The current token and session are
     * copied onto the fetched user before LoginModel.saveUser stores it.
     */
    fun updateOtherProductTimes(times: Int, productId: String) {
        launchInScope(GlobalScope, {
            loginService.getUserInfo(LoginModel.currentUser.user_id)
        }, { userInfo: UserInfo ->
            userInfo.rongcloud_token = LoginModel.currentUser.rongyun_token
            userInfo.session = LoginModel.currentUser.session
            userInfo.virtual_uid = userInfo.virtual_user_info.virtual_uid
            LoginModel.saveUser(userInfo)
            // The first contains match wins, with boost checked last. The IntPair second value
            // marks the kind, 0 to 4. An id matching no pattern still saves the user but posts
            // nothing and shows no dialog.
            when {
                productId.contains("recent_visit") -> {
                    org.greenrobot.eventbus.EventBus.getDefault().post(IntPair(userInfo.remaining_visit_times, 1))
                }
                productId.contains("accost_times") -> {
                    org.greenrobot.eventbus.EventBus.getDefault().post(IntPair(userInfo.remaining_accost_times, 0))
                    val accostBuySuccessDialog = AccostBuySuccessDialog()
                    accostBuySuccessDialog.pageName = BuyAccostDialog.pageName
                    accostBuySuccessDialog.amount = times
                    DialogUtils.show(ContextHolder.get(), accostBuySuccessDialog)
                }
                productId.contains("super_like_times") -> {
                    org.greenrobot.eventbus.EventBus.getDefault().post(IntPair(userInfo.superlike_remaining_times, 2))
                    val superLikeBuySuccessDialog = SuperLikeBuySuccessDialog()
                    superLikeBuySuccessDialog.pageName = SuperLikeBuyDialog.pageName
                    superLikeBuySuccessDialog.superLikeCount = times
                    DialogUtils.show(ContextHolder.get(), superLikeBuySuccessDialog)
                }
                productId.contains("infinity_follow") -> {
                    org.greenrobot.eventbus.EventBus.getDefault().post(IntPair(userInfo.superlike_remaining_times, 3))
                    val swipeBuySuccessDialog = SwipeBuySuccessDialog()
                    swipeBuySuccessDialog.pageName = SwipeBuyDialog.pageName
                    swipeBuySuccessDialog.hours = times
                    DialogUtils.show(ContextHolder.get(), swipeBuySuccessDialog)
                }
                productId.contains("withdraw_times") -> {
                    org.greenrobot.eventbus.EventBus.getDefault().post(IntPair(userInfo.superlike_remaining_times, 4))
                    val rewindSuccessDialog = RewindSuccessDialog()
                    rewindSuccessDialog.pageName = BuyRewindDialog.pageName
                    rewindSuccessDialog.times = times
                    DialogUtils.show(ContextHolder.get(), rewindSuccessDialog)
                }
                productId.contains("boost") -> {
                    org.greenrobot.eventbus.EventBus.getDefault().post(BuyBoostSuccess(times))
                }
            }
        }, null)
    }

    /**
     * Registered through addListener. onUpdate receives the whole balance, not a change.
     */
    interface DiamondListener {
        /**
         *
         * @param diamonds 最新的钻石数量
         */
        fun onUpdate(diamonds: Long)

        /** The list billing reported with a purchase update; listeners that show no list ignore it. */
        fun onListLoaded(list: ArrayList<*>) {}
    }

    /**
     * querySkuDetails passes this listener into SkuCacheListener. It is not called when the skus
     * list is empty.
     */
    interface SkuDetailsListener {
        fun onSkuDetailsResponse(result: ArrayList<SkuDetails>)
    }
}
