package app.handlers

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.JsonReader
import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.sylabex.bill.PaymentManager
import analytics.GAEvent
import app.util3.MmkvStore
import app.util3.LogHelper
import capture.CaptureState
import crashguard.CrashGuard as CrashShield
import tracking.AutoTracker
import java.io.IOException
import com.applovin.impl.a7_2
import com.applovin.impl.b7_2
import com.applovin.impl.ge_2
import com.applovin.impl.ii_2
import com.applovin.impl.k8_2
import com.applovin.impl.nw_2
import com.applovin.impl.o2_2
import com.applovin.impl.o8_2
import com.applovin.impl.r4_2
import com.applovin.impl.td_2
import com.applovin.impl.tl_2
import com.applovin.impl.v8_2
import com.applovin.impl.we_2
import com.applovin.impl.xs_2
import com.applovin.impl.ye_2
import functions.Mapper
import json.JsonParsers
import notifications.Notifier
import registry.Registry
import sdk.FeatureCheck
import store.EventStore

class PurchaseQueryHandler(@JvmField val type: Int) : CardPageChangeCallback, Registry.Entry, Mapper,
    Notifier.Dispatcher, b7_2.b_2, o8_2, o2_2.a_2, r4_2, we_2.a_2, FeatureCheck.Callback, EventStore.Transform,
    JsonParsers.ObjectReader, OnCompleteListener<Any>, UriToFileTransformEngine {
    companion object {
        @JvmStatic
        fun logPurchaseQuery(billingResult: BillingResult, purchases: MutableList<Purchase>) {
            val event = GAEvent("queryPurchasesAsync")
            // putInt takes the value before the key.
            event.putInt(purchases.size, "purchasesSize")
            // List.toString renders the values as "[a, b]".
            event.putString("purchasesOrders", purchases.map { it.orderId }.toString())
            // Purchase state 4 is reported as 2, every other state as 1.
            event.putString(
                "purchasesState",
                purchases.map { it.purchaseState }.toString()
            )
            event.track()
            // The tag literal and this message are never empty, so the log at level 2 is always
            // written.
            val messages = arrayOf("queryPurchases: " + purchases.size)
            val builder = StringBuilder()
            val message = messages[0]
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty("PaymentManager") && !TextUtils.isEmpty(text)) {
                LogHelper.log(2, "PaymentManager", text)
            }
            // The cache and stored successful purchase are reset on every call, even when the list
            // is empty.
            PaymentManager.purchaseCache.clear()
            MmkvStore.put("pay_success_purchase", null)
            if (!purchases.isEmpty()) {
                for (purchase in purchases) {
                    // A missing purchaseState defaults to 1 and is handled; only state 4 is
                    // skipped.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        PaymentManager.handlePurchase(purchase)
                    }
                }
            }
        }
    }

    override fun a(bundle: Bundle?): o2_2? = td_2.d_2.b(bundle)

    override fun accept(o: Any?) {
        (o as a7_2.a_2).a()
    }

    override fun apply(it: Any?): Any? {
        return when (type) {
            5 -> ge_2.A(it as tl_2)
            13 -> {
                // Reads the first column of the next row as a Long, or null when no rows remain.
                val cursor = it as Cursor
                if (cursor.moveToNext()) {
                    cursor.getLong(0)
                } else {
                    null
                }
            }
            else -> it
        }
    }

    @Throws(IOException::class)
    override fun readJson(reader: JsonReader) = JsonParsers.readEntry(reader)

    override fun dispatch(listener: Notifier.Listener, notifier: Notifier, flag: Boolean) {
        listener.onEnd(notifier)
    }

    /**
     * A null passes through the cast; any non-Long value throws ClassCastException.
     */
    override fun a(d: Any?): Any? = ye_2.b(d as Long?)

    override fun a_6() {
        xs_2.a()
    }

    override fun handleFlag(it: Boolean) {
        when (type) {
            // Type 11 only ever enables; every other type mirrors the flag into CaptureState.
            11 -> {
                if (it) {
                    if (!CrashShield.isObjectCrashing(AutoTracker::class.java)) {
                        try {
                            // enabled is set before start, so it stays true even if start throws.
                            AutoTracker.enabled = true
                            AutoTracker.start()
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(AutoTracker::class.java, e)
                        }
                    }
                }
            }
            else -> {
                if (it) {
                    if (!CrashShield.isObjectCrashing(CaptureState::class.java)) {
                        try {
                            CaptureState.enabled.set(true)
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(CaptureState::class.java, e)
                        }
                    }
                } else {
                    if (!CrashShield.isObjectCrashing(CaptureState::class.java)) {
                        try {
                            CaptureState.enabled.set(false)
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(CaptureState::class.java, e)
                        }
                    }
                }
            }
        }
    }

    override fun a(): Array<k8_2>? = when (type) {
        6 -> ii_2.c()
        else -> v8_2.d()
    }

    override fun a(uri: Uri?, map: Map<Any?, Any?>?): Array<k8_2>? = nw_2.a(this, uri, map)

    /**
     * Type 17 reports the config fetch; every other type reports a topic subscription.
     */
    override fun onComplete(task: Task<Any>) {
        when (type) {
            17 -> {
                if (task.isSuccessful) {
                    val messages = arrayOf("fetchFirebaseConfig success")
                    val builder = StringBuilder()
                    val message = messages[0]
                    if (!TextUtils.isEmpty(message)) {
                        builder.append(message)
                    }
                    val text = builder.toString()
                    // Both strings are fixed and non-empty, so success is always logged at level
                    // 2.
                    if (!TextUtils.isEmpty("FirebaseConfigModel") && !TextUtils.isEmpty(text)) {
                        LogHelper.log(2, "FirebaseConfigModel", text)
                    }
                } else {
                    LogHelper.error(
                        "FirebaseConfigModel",
                        "fetchFirebaseConfig error,msg:" + task.exception?.localizedMessage
                    )
                }
            }
            else -> {
                var msg = "Subscribed"
                if (!task.isSuccessful) {
                    msg = "Subscribe failed"
                }
                Log.d("subscribeToTopic", msg)
            }
        }
    }

    override fun onUriToFileAsyncTransform(
        context: Context?,
        srcPath: String?,
        mineType: String?,
        call: OnKeyValueResultCallbackListener?
    ) {
        // The safe call skips the sandbox copy as well when no callback is given.
        call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
    }
}
