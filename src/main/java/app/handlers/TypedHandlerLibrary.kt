/*
 * One class implements a set of callback interfaces, and its type selects the branch in a(Bundle),
 * apply, handleFlag and the no-argument a. accept, readJson, dispatch and the uri overload act the
 * same for every type. No state is kept besides type. Several of these interfaces are also
 * implemented by PurchaseQueryHandlerLibrary, with different targets; for example, dispatch here
 * reports the start, and there it reports the end.
 */
package app.handlers

import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import cloudbridge.CloudBridgeSettings
import cloudbridge.SettingsCallback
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
import com.facebook.GraphRequest
import crashguard.CrashGuard as CrashShield
import errors.Throwables
import functions.Mapper
import graph.HttpMethod
import graph.LogCategory
import graph.SdkSettings
import json.JsonParsers
import notifications.Notifier
import protection.ProtectionRules
import registry.Registry
import sdk.FeatureCheck
import sdk.SdkLogger
import store.EventStore

/**
 * The library-internal kinds split off [TypedHandler]: AppLovin SDK internals, the Facebook SDK
 * (cloudbridge settings, protection rules) and the Firebase transport event store. No app code
 * constructs them; this file stays out of the build.
 */
class TypedHandlerLibrary(@JvmField val type: Int) : CardPageChangeCallback, Registry.Binding, Notifier.Dispatcher,
    o2_2.a_2, Mapper, o8_2, r4_2, FeatureCheck.Callback, EventStore.Transform, JsonParsers.ObjectReader {

    /**
     * Type 4 builds through b5_2, type 7 through oo_2, and every other type through td_2. The
     * bundle is passed on unchanged, null included.
     */
    override fun a(bundle: Bundle?): o2_2? = when (type) {
        4 -> b5_2.b(bundle)
        7 -> oo_2.b(bundle)
        else -> td_2.b(bundle)
    }

    /**
     * Calls b on the item, while PurchaseQueryHandlerLibrary's accept calls a. An argument that is
     * not an a7_2.a_2 throws ClassCastException.
     */
    override fun accept(o: Any?) {
        (o as a7_2.a_2).b()
    }

    /**
     * Types 5 and 9 map a tl_2 through ge_2.v and b_2.y; any other type returns the input
     * unchanged.
     */
    override fun apply(it: Any?): Any? {
        return when (type) {
            5 -> ge_2.v(it as tl_2)
            9 -> com.applovin.impl.sdk.ad.b_2.y(it as tl_2)
            else -> it
        }
    }

    override fun readJson(reader: JsonReader) = JsonParsers.readValue(reader)

    /**
     * Always reports the start of the notifier to the listener; flag is not read.
     */
    override fun dispatch(listener: Notifier.Listener, notifier: Notifier, flag: Boolean) {
        listener.onStart(notifier)
    }

    /**
     * When the flag is true, type 12 fetches the cloudbridge settings and every other type loads
     * the protection rules. A false flag does nothing for either branch.
     */
    override fun handleFlag(it: Boolean) {
        when (type) {
            12 -> {
                if (it) {
                    val tag = CloudBridgeSettings.TAG
                    val category = LogCategory.APP_EVENTS
                    try {
                        // The path is "/" plus the application id plus "/cloudbridge_settings",
                        // sent as a GET whose reply goes to SettingsCallback(0). For an
                        // application id of 123, the path is /123/cloudbridge_settings.
                        val request = GraphRequest(
                            null,
                            "/" + SdkSettings.applicationId() + "/cloudbridge_settings",
                            null,
                            HttpMethod.GET,
                            SettingsCallback(0)
                        )
                        // The request is logged before d() is called on it, so it appears in the
                        // log even if d() then throws.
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
                    // Skipped while CrashShield marks ProtectionRules as crashing. Any Throwable
                    // from loading or reading the rules goes to CrashShield.
                    if (!CrashShield.isObjectCrashing(ProtectionRules::class.java)) {
                        try {
                            ProtectionRules.loadRules()
                            val keys = ProtectionRules.paramKeys
                            // Enabled only when at least one of the rule collections has entries.
                            if (keys == null || keys.isEmpty()) {
                                val mappings = ProtectionRules.paramMappings
                                if (mappings == null || mappings.isEmpty()) {
                                    ProtectionRules.enabled = false
                                    // This returns from handleFlag itself, so the enabled = true
                                    // below is skipped. For example, empty paramKeys with null
                                    // paramMappings leaves enabled false, while one key with no
                                    // mappings sets it true.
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

    /**
     * Type 6 takes its array from lr_2.d; every other type takes it from q0_2.e.
     */
    override fun a(): Array<k8_2>? = when (type) {
        6 -> lr_2.d()
        else -> q0_2.e()
    }

    /**
     * Passes this instance itself to nw_2.a, with the uri and map unchanged.
     */
    override fun a(uri: Uri?, map: Map<Any?, Any?>?): Array<k8_2>? = nw_2.a(this, uri, map)
}
