package analytics2

import cn.thinkingdata.android.ThinkingAnalyticsSDK
import java.util.ArrayList

class AnalyticsManager {

    val listeners = ArrayList<Listener>()

    var config: AnalyticsConfig? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var ssInstance: ThinkingAnalyticsSDK

    interface Listener {
        fun onChanged()
    }

    companion object InstanceHolder {
        /**
         * Synchronized lazy: concurrent first callers still get one shared instance.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AnalyticsManager() }

        val instance: AnalyticsManager
            get() = lazyInstance.value
    }
}
