/*
 * Keeps one process-wide AnalyticsManager, built on first access by a synchronized lazy, so the
 * instance property and the three companion functions all return that one object. It holds
 * listeners, an optional config and a ThinkingAnalyticsSDK in ssInstance, which every SDK accessor
 * returns; reading any of them before ssInstance is assigned throws
 * UninitializedPropertyAccessException.
 */
package analytics2

import cn.thinkingdata.android.ThinkingAnalyticsSDK
import java.util.ArrayList

class AnalyticsManager {

    val listeners = ArrayList<Listener>()

    var config: AnalyticsConfig? = null

    lateinit var ssInstance: ThinkingAnalyticsSDK

    // The SDK instance under the names the callers use.
    val sdk: ThinkingAnalyticsSDK
        @JvmName("sdkValue") get() = ssInstance

    val tracker: ThinkingAnalyticsSDK
        @JvmName("trackerValue") get() = ssInstance

    fun getSdk(): ThinkingAnalyticsSDK = ssInstance

    fun sdk(): ThinkingAnalyticsSDK = ssInstance

    fun getTracker(): ThinkingAnalyticsSDK = ssInstance

    fun tracker(): ThinkingAnalyticsSDK = ssInstance

    fun client(): ThinkingAnalyticsSDK = ssInstance

    interface Listener {
        fun onChanged()
    }

    companion object InstanceHolder {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AnalyticsManager() }

        val instance: AnalyticsManager
            @JvmName("instanceValue") get() = lazyInstance.value

        @JvmStatic
        fun getInstance(): AnalyticsManager = lazyInstance.value

        @JvmStatic
        fun get(): AnalyticsManager = lazyInstance.value

        @JvmStatic
        fun getLazyInstance(): AnalyticsManager = lazyInstance.value
    }
}
